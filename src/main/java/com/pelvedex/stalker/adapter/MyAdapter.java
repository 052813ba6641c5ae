/*
 * Feeds a list of Action items into a RecyclerView, one row per item. getItemViewType is not
 * overridden, so every position has view type 0. Each row is inflated from row_action and wrapped
 * in an ActionHolder that carries the user and activity. Binding casts the item at the position to
 * Action and hands it to ActionHolder.bind. The item count is read from the same list object the
 * caller passed in.
 */
package com.pelvedex.stalker.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvedex.stalker.R;
import com.pelvedex.stalker.holder.ActionHolder;
import com.pelvedex.stalker.model.Action;
import com.pelvedex.stalker.model.User;

import java.util.ArrayList;

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
    /**
     * Items are typed Object, but onBindViewHolder casts each to Action, so any other type here
     * throws ClassCastException when its row binds.
     */
    private ArrayList<Object> mActions;
    private Activity mActivity;
    private User mUser;


    /**
     * Base holder type named by the adapter's generic parameter. ActionHolder extends it to hold
     * the row's views.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder( View v) {
            super(v);
        }
    }


    public MyAdapter(  ArrayList<Object> actions, User user, Activity activity) {
        mActivity = activity;
        mActions=actions;
        mUser=user;
    }




    @Override
    public MyAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // create a new view
        View v ;
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        ActionHolder vhActions=null;
        // Only type 0 is handled. It always applies here because the framework's default
        // getItemViewType returns 0 for every position.
        switch (viewType) {
            case 0:

                v =  inflater.inflate(R.layout.row_action, viewGroup, false);
                vhActions = new ActionHolder(v,mUser, mActivity);
                return vhActions;

            default:

        }

        return vhActions;
    }


    @Override
    public void onBindViewHolder( MyAdapter.ViewHolder viewHolder, int position) {
        switch (viewHolder.getItemViewType()) {
            case 0:
                // The cast holds because onCreateViewHolder builds an ActionHolder for view type
                // 0.
                ActionHolder actionHolder = ( ActionHolder) viewHolder;
                Action action = (Action) mActions.get(position);
                actionHolder.bind(action);
                break;
            default:

        }
    }



    @Override
    public int getItemCount() {
        return mActions.size();
    }
}
