/*
 * Holds the three child views of one participant row. They are looked up once here, so
 * ParticipantAdapter can bind rows without searching the view tree again.
 */
package com.pelvono.passthebomb.app.ui;

import android.support.v7.widget.co;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvono.passthebomb.app.R;

public class ParticipantViewHolder extends co {

    public ImageView profileImage;
    public ImageView bombImage;
    public TextView profileName;

    public ParticipantViewHolder(View participantView) {
        // Each id must exist in participant_view; findViewById returns null for a missing one, and
        // the adapter's later calls on that field would fail.
        super(participantView);

        profileImage = (ImageView) participantView
                .findViewById(R.id.profile_image);

        bombImage = (ImageView) participantView
                .findViewById(R.id.bomb_image);

        profileName = (TextView) participantView
                .findViewById(R.id.profile_name);
    }
}
