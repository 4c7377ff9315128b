/*
 * Binds TeamMember objects to rows inflated from item_team_member_adapter. The avatar goes through
 * the app's ImageLoader with a bundled default image, and the join time is placed into the
 * adapter_join_time format. setData swaps the list and redraws every row. A what-1 message on the
 * caller's Handler asks for the next page once the end is reached. MemberHolder looks up its five
 * views once per inflated row.
 */
package cc.telnero.mlyx.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cc.telnero.mlyx.R;
import cc.telnero.mlyx.model.TeamMember;
import cc.telnero.mlyx.util.ImageLoader;

/**
 * The team member list: avatar (the default one when missing), nickname, level, mobile and join
 * time. The list handed in is kept, not copied. Binding the last row sends message 1 to the
 * handler (if any) to ask for the next page.
 */
public class TeamMemberAdapter extends RecyclerView.Adapter<TeamMemberAdapter.MemberHolder> {

    private final Context context;
    private final Handler handler;
    private List<TeamMember> members;

    public TeamMemberAdapter(Context context, List<TeamMember> members, Handler handler) {
        this.context = context;
        // A null list becomes empty so getItemCount and onBindViewHolder never meet null.
        this.members = members == null ? new ArrayList<TeamMember>() : members;
        this.handler = handler;
    }

    public void setData(List<TeamMember> members) {
        this.members = members == null ? new ArrayList<TeamMember>() : members;
        notifyDataSetChanged();
    }

    @Override
    public MemberHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MemberHolder(LayoutInflater.from(context).inflate(R.layout.item_team_member_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(MemberHolder holder, int position) {
        TeamMember member = members.get(position);
        // TextUtils.isEmpty covers both null and "", so either case skips the network load.
        if (TextUtils.isEmpty(member.getAvatar())) {
            // Setting the image directly here also replaces any avatar left in a recycled row.
            holder.avatarIv.setImageResource(R.mipmap.img_avatar_default);
        } else {
            // The same default image serves as the placeholder, so a loading row looks the same as
            // a row with no avatar.
            ImageLoader.getInstance().load(member.getAvatar()).placeholder(R.mipmap.img_avatar_default).into(holder.avatarIv);
        }
        holder.nameTv.setText(member.getNickname());
        holder.levelTv.setText(member.getLevel_name());
        holder.mobileTv.setText(member.getMobile());
        // The join time fills the adapter_join_time format as its one argument, with no date
        // parsing.
        holder.timeTv.setText(context.getString(R.string.adapter_join_time, member.getCreate_time()));
        // This fires on each bind of the last position, so repeats after a refresh or a scroll
        // back reach the Handler too.
        if (position == getItemCount() - 1 && handler != null) {
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    static class MemberHolder extends RecyclerView.ViewHolder {
        final ImageView avatarIv;
        final TextView nameTv;
        final TextView levelTv;
        final TextView mobileTv;
        final TextView timeTv;

        MemberHolder(View itemView) {
            super(itemView);
            avatarIv = itemView.findViewById(R.id.member_avatar_iv);
            nameTv = itemView.findViewById(R.id.member_name_tv);
            levelTv = itemView.findViewById(R.id.member_level_tv);
            mobileTv = itemView.findViewById(R.id.member_mobile_tv);
            timeTv = itemView.findViewById(R.id.member_time_tv);
        }
    }
}
