/*
 * Holds one row's icon, label and clickable container, each found by id once when the holder is
 * created. The user is fixed per holder. bind runs again whenever a recycled holder shows another
 * position. It copies the Action's icon and text into the views and sets a click listener. That
 * listener starts ResultActivity with the user's id and name plus the action's icon, text and
 * action string as extras.
 */
package com.pelvedex.stalker.holder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvedex.stalker.R;
import com.pelvedex.stalker.ResultActivity;
import com.pelvedex.stalker.adapter.MyAdapter;
import com.pelvedex.stalker.model.Action;
import com.pelvedex.stalker.model.User;

public class ActionHolder extends MyAdapter.ViewHolder   {
    private ImageView actionIcon;
    private TextView actionText;
    private User user;
    private RelativeLayout actionRow;
    private View view;

    public ActionHolder(View v, User user, Activity activity) {
        super(v);
        this.view = v;
        this.actionIcon = v.findViewById(R.id.action_icon);
        this.actionText = v.findViewById(R.id.action_text);
        this.actionRow = v.findViewById(R.id.row_action);
        this.user = user;
    }

    public ImageView getActionIcon() {
        return actionIcon;
    }

    /**
     * Returns this so calls can be chained. bind writes to whichever view was set last.
     */
    public ActionHolder setActionIcon(ImageView actionIcon) {
        this.actionIcon = actionIcon;
        return this;
    }

    public TextView getActionText() {
        return actionText;
    }

    public ActionHolder setActionText(TextView actionText) {
        this.actionText = actionText;
        return this;
    }

    public void bind( final  Action action) {

        actionIcon.setImageResource(action.getIcon());
        actionText.setText(action.getText());
        // The listener captures the Action from this bind call. setOnClickListener replaces any
        // earlier listener, so a recycled row opens the action it currently shows.
        actionRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting new intent
                Intent intent = new Intent(v.getContext(), ResultActivity.class);

                // ResultActivity receives these five extras under these exact keys. The icon is an
                // int resource id, and the rest are strings.
                intent.putExtra("userId", user.getId());
                intent.putExtra("userName", user.getName());
                intent.putExtra("actionIcon", action.getIcon());
                intent.putExtra("actionText", action.getText());
                intent.putExtra("action", action.getAction());


                v.getContext().startActivity(intent);
            }
        });
    }

}
