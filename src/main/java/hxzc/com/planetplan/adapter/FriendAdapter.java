/*
 * Shows a list of friend records in a RecyclerView and reports taps on a row's call view to a
 * listener. onCreateViewHolder inflates item_my_team and ButterKnife fills the holder's fields.
 * onBindViewHolder then copies one FriendData.DataBean into those fields. The list comes from the
 * constructor by reference, so the caller owns changes to it and must notify the adapter itself.
 */
package hxzc.com.planetplan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import hxzc.com.planetplan.R;
import hxzc.com.planetplan.entry.FriendData;
import hxzc.com.planetplan.view.CircleImageView;

import java.util.List;

public class FriendAdapter extends RecyclerView.Adapter {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only ever returns a FriendViewHolder.
        bindFriend((FriendViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createFriendViewHolder(viewGroup, viewType);
    }

    private Context context;
    private List<FriendData.DataBean> friendList;
    private OnCallPhoneListener onCallPhoneListener;

    public FriendAdapter(Context context, List<FriendData.DataBean> friendList) {
        this.context = context;
        this.friendList = friendList;

    }

    public interface OnCallPhoneListener {
        /**
         * Receives the adapter position captured when the row was last bound, not one recomputed
         * at tap time.
         */
        void onCallPhone(int position);
    }

    public void setOnCallPhoneListener(OnCallPhoneListener onCallPhoneListener) {
        this.onCallPhoneListener = onCallPhoneListener;
    }

    public class FriendViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mt_team_img)
        CircleImageView mFriendLogo;
        @BindView(R.id.friendName)
        TextView mFriendName;
        @BindView(R.id.friendLevel)
        TextView mFriendLevel;
        @BindView(R.id.friendPhone)
        TextView mFriendPhone;
        @BindView(R.id.friendStar)
        TextView mFriendStar;
        @BindView(R.id.friendCall)
        TextView mFriendCall;

        public FriendViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The second argument receives the view type from onCreateViewHolder and is not used.
     */
    public FriendViewHolder createFriendViewHolder(ViewGroup viewGroup, int viewType) {

        // Passing the parent lets the row's layout parameters resolve against it, while false
        // leaves attaching the row to RecyclerView.
        return new FriendViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_team, viewGroup, false));
    }

    public void bindFriend(FriendViewHolder friendViewHolder, final int pos) {

        // A null or empty logo falls back to the icon_portrait drawable. Loading that through
        // Glide as well replaces any image a recycled row still shows.
        if (!TextUtils.isEmpty(friendList.get(pos).getLogo())) {
            Glide.with(context).load(friendList.get(pos).getLogo()).into(friendViewHolder.mFriendLogo);
        } else {
            Glide.with(context).load(R.drawable.icon_portrait).into(friendViewHolder.mFriendLogo);
        }
        // A null or empty real name shows a fixed placeholder text instead.
        if (TextUtils.isEmpty(friendList.get(pos).getRealname())) {
            friendViewHolder.mFriendName.setText("未认证");
        } else {
            friendViewHolder.mFriendName.setText(friendList.get(pos).getRealname());
        }
        // The id is wrapped in brackets, so an id of 42 shows as [42].
        friendViewHolder.mFriendLevel.setText("[" + friendList.get(pos).getId() + "]");
        String oldPhone = friendList.get(pos).getMobile();

        friendViewHolder.mFriendPhone.setText(oldPhone);
        friendViewHolder.mFriendStar.setText("星级：" + friendList.get(pos).getCalculate_grade_remark());
        // The listener is called without a null check, so setOnCallPhoneListener must run before
        // any call tap.
        friendViewHolder.mFriendCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拨打电话
                onCallPhoneListener.onCallPhone(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return friendList.size();
    }
}
