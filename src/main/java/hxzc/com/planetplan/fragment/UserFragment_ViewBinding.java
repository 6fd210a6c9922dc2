/*
 * Connects a UserFragment to its profile views and its twelve clickable menu entries. The
 * constructor finds the avatar and three text views by id and stores them in the fragment's
 * fields. It gives the avatar and eleven other entries a debouncing listener, and every listener
 * forwards the tapped view to the fragment's single onViewClicked, which decides the action by id.
 * unbind undoes all of this once, clearing the fields and listeners so that neither side keeps the
 * other alive.
 */
package hxzc.com.planetplan.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hxzc.com.planetplan.R;
import hxzc.com.planetplan.view.CircleImageView;

public class UserFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and set to null at the start of unbind; a null value means the
     * bindings are already gone.
     */
    private UserFragment target;

    /**
     * One reference per view that received a listener, kept only so unbind can detach it; the
     * avatar is both in this list and in a fragment field.
     */
    private View viewImgUser;
    private View viewSetting;
    private View viewAuth;
    private View viewAcManager;
    private View viewEnergy;
    private View viewStone;
    private View viewIncrease;
    private View viewAbout;
    private View viewShopping;
    private View viewApp;
    private View viewTeam;
    private View viewRp;

    @UiThread
    public UserFragment_ViewBinding(final UserFragment target, View source) {
        this.target = target;

        View view;
        // The avatar is looked up once as a View, then cast for the field; that same instance gets
        // the click listener, so a tap on the picture also reaches onViewClicked.
        view = Utils.findRequiredView(source, R.id.fragment_user_imgUser, "field 'mImgUser' and method 'onViewClicked'");
        target.mImgUser = Utils.castView(view, R.id.fragment_user_imgUser, "field 'mImgUser'", CircleImageView.class);
        viewImgUser = view;
        // The debouncing listener passes on only the first of several rapid taps, which keeps a
        // double tap from starting the same screen or request twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These three views are only filled by the fragment and get no listener, so unbind only
        // nulls them.
        target.mUserName = Utils.findRequiredViewAsType(source, R.id.fragment_user_name, "field 'mUserName'", TextView.class);
        target.mUserLevel = Utils.findRequiredViewAsType(source, R.id.fragment_user_level, "field 'mUserLevel'", TextView.class);
        target.mUserRanking = Utils.findRequiredViewAsType(source, R.id.fragment_user_ranking, "field 'mUserRanking'", TextView.class);
        // The remaining entries are click targets only; no fragment field is written, and all of
        // them call the same onViewClicked.
        view = Utils.findRequiredView(source, R.id.fragment_user_setting, "method 'onViewClicked'");
        viewSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_user_auth, "method 'onViewClicked'");
        viewAuth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_user_ac_manager, "method 'onViewClicked'");
        viewAcManager = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_user_energy, "method 'onViewClicked'");
        viewEnergy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_user_stone, "method 'onViewClicked'");
        viewStone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_user_increase, "method 'onViewClicked'");
        viewIncrease = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_user_about, "method 'onViewClicked'");
        viewAbout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_user_shopping, "method 'onViewClicked'");
        viewShopping = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_user_app, "method 'onViewClicked'");
        viewApp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_user_team, "method 'onViewClicked'");
        viewTeam = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_user_rp, "method 'onViewClicked'");
        viewRp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Reverses the constructor: it clears the fragment's view fields, then detaches each listener,
     * so neither side keeps the other reachable.
     */
    @Override
    public void unbind() {
        final UserFragment target = this.target;
        // A second call throws rather than proceeding to listener fields that the first call
        // already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment's view fields are null, so any later fragment code that touches
        // them must first check isAdded or null.
        target.mImgUser = null;
        target.mUserName = null;
        target.mUserLevel = null;
        target.mUserRanking = null;

        // Removing each listener drops the anonymous class that captured the fragment, so taps on
        // a surviving view no longer reach onViewClicked.
        viewImgUser.setOnClickListener(null);
        viewImgUser = null;
        viewSetting.setOnClickListener(null);
        viewSetting = null;
        viewAuth.setOnClickListener(null);
        viewAuth = null;
        viewAcManager.setOnClickListener(null);
        viewAcManager = null;
        viewEnergy.setOnClickListener(null);
        viewEnergy = null;
        viewStone.setOnClickListener(null);
        viewStone = null;
        viewIncrease.setOnClickListener(null);
        viewIncrease = null;
        viewAbout.setOnClickListener(null);
        viewAbout = null;
        viewShopping.setOnClickListener(null);
        viewShopping = null;
        viewApp.setOnClickListener(null);
        viewApp = null;
        viewTeam.setOnClickListener(null);
        viewTeam = null;
        viewRp.setOnClickListener(null);
        viewRp = null;
    }
}
