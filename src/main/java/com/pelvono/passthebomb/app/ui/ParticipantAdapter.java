/*
 * Turns a list of PlayerInfo entries into rows. a() reports the list size, createViewHolder
 * inflates participant_view into a ParticipantViewHolder, and bindParticipant fills a row's
 * picture, name and bomb marker from the entry at its position.
 */
package com.pelvono.passthebomb.app.ui;

import android.content.Context;
import android.support.v7.widget.br;
import android.support.v7.widget.co;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvono.passthebomb.app.R;
import com.pelvono.passthebomb.app.message.PlayerInfo;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ParticipantAdapter extends br {

    private Context context;
    /**
     * A raw list whose elements must be PlayerInfo, since bindParticipant casts each one. It is
     * held by reference, so changes to the caller's list show on the next bind.
     */
    private List participants;

    public ParticipantAdapter(Context context, List userInfoList) {
        this.context = context;
        this.participants = userInfoList;
    }

    @Override
    public int a() {
        return participants.size();
    }

    @Override
    public ParticipantViewHolder a(ViewGroup viewGroup, int position) {

        // position is passed along, but createViewHolder does not use it; every row uses the same
        // layout.
        return createViewHolder(viewGroup, position);
    }

    @Override
    public void a(co participantViewHolder, int position) {
        bindParticipant((ParticipantViewHolder) participantViewHolder, position);
    }

    public void bindParticipant(ParticipantViewHolder participantViewHolder,
                                int position) {

        PlayerInfo playerInfo = (PlayerInfo) participants.get(position);

        // Image loading runs only when the URL is non-null; else a recycled row gets the placeholder.
        if (playerInfo.getImageUrl() != null) {
            Picasso.with(context)
                    .load(playerInfo.getImageUrl())
                    .placeholder(R.drawable.null_profile)
                    .error(R.drawable.null_profile)
                    .into(participantViewHolder.profileImage);
        } else {
            participantViewHolder.profileImage.setImageResource(R.drawable.null_profile);
        }

        // Name and bomb visibility are set on every bind, so a reused holder never keeps the
        // previous row's values. GONE, unlike INVISIBLE, also removes the marker's space.
        participantViewHolder.profileName.setText(playerInfo.getName());
        participantViewHolder.bombImage
                .setVisibility(playerInfo.hasBomb() ? View.VISIBLE : View.GONE);
    }

    public ParticipantViewHolder createViewHolder(ViewGroup viewGroup, int position) {
        // attachToRoot is false, so the parent supplies layout params while the list attaches the
        // row itself.
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.participant_view, viewGroup, false);
        return new ParticipantViewHolder(itemView);
    }

}
