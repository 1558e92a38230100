/*
 * Runs one game round on this device. Player 0 is shown a dialog of turn times, and a BEGIN
 * message starts the countdown and player 0's turn. The player holding the turn must produce 20
 * shake events. The turn index then moves on and is broadcast as PASS_TURN, and only the player
 * with that index starts listening. DEFEAT_GAME and EXIT messages end or shrink the round, and
 * GameState holds the shared player list that these steps read and update.
 */
package com.pelvono.passthebomb.app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;

import com.pelvono.passthebomb.app.R;
import com.pelvono.passthebomb.app.dialog.Dialogs;
import com.pelvono.passthebomb.app.message.GameMessage;
import com.pelvono.passthebomb.app.message.GameState;
import com.pelvono.passthebomb.app.message.MessageListener;
import com.pelvono.passthebomb.app.message.MessageSerializer;
import com.pelvono.passthebomb.app.message.MessageType;
import com.pelvono.passthebomb.app.sensor.ShakeDetector;
import com.pelvono.passthebomb.app.sensor.ShakeListener;

import java.util.ArrayList;

public class GameFragment extends Fragment implements View.OnKeyListener, MessageListener, ShakeListener {

    @InjectView(R.id.participant_recycler_view)
    RecyclerView mParticipantRecyclerView;

    @InjectView(R.id.dead_image)
    ImageView mDeadImage;

    @InjectView(R.id.countdown)
    TextView mCountdown;

    /**
     * Becomes true on BEGIN and false on any DEFEAT_GAME message; it decides whether back asks for
     * confirmation or stops the game at once.
     */
    boolean gameInProgress = false;

    /**
     * The turn times offered to player 0 in the choice dialog.
     */
    private String[] timeOptions = {"10", "20", "30", "60"};
    /**
     * Read from preferences in onCreateView; startTurn stores false in the preference once this
     * device takes a turn.
     */
    private boolean firstRun = false;

    private SensorManager sensorManager;
    private Sensor accelerometer;
    private ShakeDetector shakeDetector;

    private MainActivity mainActivity;
    private InterstitialListener activityListener;

    /**
     * The default turn time, replaced by the BEGIN payload before the timer starts.
     */
    int turnDurationMillis = 20000;
    /**
     * Shake events still needed to pass the turn; startTurn resets it to 20.
     */
    int remainingShakes = 20;
    /**
     * Index into GameState.playerStates of the player who holds the turn.
     */
    int currentTurnIndex = 0;

    CountDownTimer countDownTimer;

    public GameFragment() {
        // Required empty public constructor
    }

    public static GameFragment newInstance() {
        return new GameFragment();
    }

    /**
     * Needs the injected views and mainActivity, so onCreateView calls it only after setting both.
     */
    private void setupViews() {
        mainActivity.setMessageListener(this);

        sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        // accelerometer is null on devices without one, and startTurn then skips registering.
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        shakeDetector = new ShakeDetector(this);

        mParticipantRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mParticipantRecyclerView.setLayoutManager(layoutManager);

        mCountdown.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "led_digital_7.ttf"));
    }

    /**
     * Does nothing before a room id exists; otherwise it serializes the message once and sends the
     * same bytes to each participant.
     */
    void sendMessage(GameMessage message) {
        if (GameState.roomId != null) {
            byte[] byteData = MessageSerializer.serialize(message);
            for (Participant participant : (ArrayList<Participant>) GameState.participants) {
                com.google.android.gms.games.c.m.a(mainActivity.getApiClient(),
                        byteData, GameState.roomId, participant.k());
            }
        }
    }

    /**
     * Also works before startGame, because a missing timer is skipped; the listener is told
     * onAdClosed last.
     */
    void stopGame() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        stopShakeListening();
        getActivity().f().c();
        activityListener.onAdClosed();
    }

    public void refreshParticipants() {
        // Sets the turn and refreshes the user interface so it shows the right texts.
        GameState.setCurrentTurn(currentTurnIndex);

        if (mParticipantRecyclerView != null) {
            // Passing false keeps the current item views so the new adapter can reuse them.
            mParticipantRecyclerView.swapAdapter(new ParticipantAdapter(getActivity().getApplicationContext(), GameState.playerStates), false);
        }

        // If only one player is left in the game, it means he has won.
        if (GameState.playerStates.size() == 1) {
            Toast.makeText(getActivity(), mainActivity.getString(R.string.end_game), Toast.LENGTH_SHORT).show();
            stopGame();
        }
    }

    /**
     * Shows the loss on this device and broadcasts DEFEAT_GAME with this player's id; a null id is
     * sent as the text "null".
     */
    void declareDefeat() {
        stopShakeListening();
        mCountdown.setText("YOU ARE DEAD");
        mParticipantRecyclerView.setVisibility(View.GONE);

        mDeadImage.setVisibility(View.VISIBLE);

        sendMessage(new GameMessage(MessageType.DEFEAT_GAME, String.valueOf(GameState.myParticipantId)));
        FlurryAgent.logEvent("DefeatGame");
    }

    /**
     * Runs on BEGIN: it hides the waiting text, starts the timer with turnDurationMillis, gives
     * player 0 turn 0, then marks the turn and shows the list.
     */
    void startGame() {
        gameInProgress = true;

        getActivity().findViewById(R.id.wait_message).setVisibility(View.GONE);

        countDownTimer = new GameCountdownTimer(this, turnDurationMillis, 1);
        countDownTimer.start();

        if (GameState.myParticipantIndex == 0) {
            // startTurn sets currentTurnIndex first, so the setCurrentTurn below marks the right
            // player.
            startTurn(0);
        }
        GameState.setCurrentTurn(currentTurnIndex);

        mParticipantRecyclerView.setAdapter(new ParticipantAdapter(getActivity().getApplicationContext(), GameState.playerStates));
        FlurryAgent.logEvent("StartGame");
    }

    void stopShakeListening() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(shakeDetector);
        }
    }

    /**
     * Moves to the next player and wraps around: with 3 players, index 2 becomes 3, which is not
     * below 3, so it goes back to 0.
     */
    void passTurn() {

        currentTurnIndex++;
        if (GameState.playerStates.size() <= currentTurnIndex) {
            currentTurnIndex = 0;
        }

        refreshParticipants();
        // The new index is broadcast after the local refresh, and every receiver compares it with
        // its own index.
        sendMessage(new GameMessage(MessageType.PASS_TURN, String.valueOf(currentTurnIndex)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_game, container, false);
        // Binds the @InjectView fields; everything below relies on them.
        ButterKnife.inject(this, view);

        mainActivity = (MainActivity) getActivity();
        // The root view needs focus to receive key events, which sends back presses to onKey.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(this);

        setupViews();

        if (GameState.myParticipantIndex == 0) {
            Dialogs.showChoiceDialog(mainActivity, mainActivity.getString(R.string.choice_seconds), timeOptions, new TimerSetupListener(this));
        }

        SharedPreferences preferences = getActivity().getSharedPreferences("pref", Context.MODE_PRIVATE);
        // Defaults to true when the preference has never been written.
        firstRun = preferences.getBoolean("firstRun", true);

        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The hosting activity must implement InterstitialListener; otherwise attaching fails
            // with a message that names it.
            activityListener = (InterstitialListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement InterstitialListener");
        }
    }

    @Override
    public void onShake() {
        // Each detected shake counts once. At zero, listening stops before passTurn, so no further
        // shakes arrive for this turn.
        remainingShakes--;
        if (remainingShakes <= 0) {
            stopShakeListening();
            passTurn();
        }
    }

    void startTurn(int turnIndex) {
        // The first turn on this device clears the stored preference, while the field itself stays
        // unchanged.
        if (firstRun) {
            SharedPreferences preferences = getActivity().getSharedPreferences("pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("firstRun", false);

            editor.apply();
        }
        Toast.makeText(getActivity(), mainActivity.getString(R.string.your_turn_shake_a_device), Toast.LENGTH_SHORT).show();
        // Resets the counter so that every turn needs 20 fresh shakes.
        currentTurnIndex = turnIndex;
        remainingShakes = 20;
        if (accelerometer != null) {
            // The registration lasts until stopShakeListening runs, which happens at the 20th
            // shake, on defeat and on stop.
            sensorManager.registerListener(shakeDetector, accelerometer, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
    }

    @Override
    public void onMessageReceived(RealTimeMessage message) {
        byte[] byteData = message.getMessageData();
        message.a();
        GameMessage msg = MessageSerializer.deserialize(byteData);
        // Bytes that don't deserialize into a GameMessage are ignored.
        if (msg == null) {
            return;
        }

        if (msg.getType() == MessageType.BEGIN) {
            // Integer.valueOf throws when the payload is not a decimal integer.
            turnDurationMillis = Integer.valueOf(msg.getPayload());
            startGame();
        } else if (msg.getType() == MessageType.PASS_TURN) {
            // The message goes to every player: only the one whose index it names takes the turn.
            currentTurnIndex = Integer.parseInt(msg.getPayload());
            if (GameState.myParticipantIndex == currentTurnIndex) {
                startTurn(currentTurnIndex);
            }

            // Refreshes the user interface.
            GameState.setCurrentTurn(currentTurnIndex);
            mParticipantRecyclerView.swapAdapter(new ParticipantAdapter(getActivity().getApplicationContext(), GameState.playerStates), false);
        } else if (msg.getType() == MessageType.DEFEAT_GAME) {
            // The defeated player skips its own message. Other players that know the sender stop
            // their timer and show that they survived. myParticipantId must be set before this
            // branch runs.
            if (!GameState.myParticipantId.equals(msg.getPayload())) {
                Participant defeated = GameState.findParticipantById(msg.getPayload());
                if (defeated != null) {
                    countDownTimer.cancel();
                    mCountdown.setText("YOU ARE ALIVE");
                }
            }
            // Every receiver leaves the in-progress state, so a later back press stops the game
            // without asking.
            gameInProgress = false;
        } else if (msg.getType() == MessageType.EXIT) {
            // Removing a player can leave the turn index past the end; with 2 players left, index
            // 2 resets to 0.
            GameState.removeParticipant(msg.getPayload());
            if (GameState.playerStates.size() <= currentTurnIndex) {
                currentTurnIndex = 0;
            }
            refreshParticipants();
        }
    }

    /**
     * Clears the listener that onAttach set.
     */
    @Override
    public void b() {
        super.b();
        activityListener = null;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Consumes only the release of the back key; while a game is in progress the player must
        // confirm before ExitDialogClickListener acts.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP)) {

            Log.i("GameFragment", "onKey Back listener is working!!!");
            if (gameInProgress) {
                Dialogs.showConfirmDialog(mainActivity, new ExitDialogClickListener(this));
            } else {
                stopGame();
            }
            return true;
        }
        return false;
    }
}
