/*
 * Renders one question entry in a multitype list: the question text, the asker's avatar, a line of
 * nickname and item name, and below them a nested list of replies. onCreateViewHolder inflates the
 * row and ViewHolder looks up its views once; onBindViewHolder fills them and, when replies exist,
 * builds a fresh vertical adapter for the nested RecyclerView. The adapter and reply-list fields
 * are overwritten on every bind, so they hold only the latest bound row's data.
 */
package cn.solneza.com.mooc.detail.fg.multi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.com.R;
import cn.solneza.com.bean.newstudy.AskReply;
import cn.solneza.com.utils.SpannableBuilder;

import com.zhy.adapter.recyclerview.CommonAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

import org.solrinix.imagemodule.ImageLoaderUtils;
import org.solrinix.imagemodule.params.ImgParams;

public class ReplyViewBinder extends ItemViewBinder<Reply,ReplyViewBinder.ViewHolder> {

    /**
     * Both fields are replaced on each bind; each nested adapter keeps the list it was built with.
     */
    CommonAdapter adapter;
    List<AskReply.DataBean.ListBean.ReplyListBeans> replyListBeans;
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {

        View view = layoutInflater.inflate(R.layout.item_study_reply,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull Reply reply) {
        viewHolder.mQuestionTv.setText(reply.getListBeans().getContent());
        ImageLoaderUtils.getmIntance().loadImage(reply.getListBeans().getUserInfo().getUser_avatar(),viewHolder.mAvater,new ImgParams.Builder().setOptiontype(0).build());
        viewHolder.mUserNick.setText(reply.getListBeans().getUserInfo().getUser_nick_name() + "  |  " + reply.getListBeans().getItem_name());

        // Copies the replies into a new list on each bind, so each nested adapter gets a list
        // separate from the entry's own.
        replyListBeans = new ArrayList<>();
        replyListBeans.addAll(reply.getListBeans().getReplyList());

        // With no replies the nested list is hidden; an adapter left from a reused row stays
        // attached but unseen.
        if(replyListBeans.isEmpty()){
            viewHolder.mChildRv.setVisibility(View.GONE);
        }else{
            viewHolder.mChildRv.setVisibility(View.VISIBLE);

            adapter = new CommonAdapter<AskReply.DataBean.ListBean.ReplyListBeans>(viewHolder.mAvater.getContext(),R.layout.child_reply,replyListBeans) {
                @Override
                protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, AskReply.DataBean.ListBean.ReplyListBeans beans, int position) {
                    TextView textView = holder.getView(R.id.reply_tv);

                    // Each reply becomes one styled line: "[ " in one color, a space and the
                    // replier's nickname, "回复 ]", then the content, so nickname N and content C
                    // read "[  N回复 ]C".
                    textView.setText(SpannableBuilder.create(mContext)
                            .append("[ ",R.dimen.TitleSize,R.color.crA07DBD)
                            .append(" " + beans.getUser_info().getUser_nick_name(),R.dimen.TitleSize,R.color.major)
                            .append("回复 ]",R.dimen.TitleSize, R.color.major)
                            .append(""+beans.getContent(),R.dimen.TitleSize,R.color.cr3333)
                            .build()
                    );
                }
            };

            // Layout manager and adapter are set anew on every bind with replies, replacing
            // whatever a reused row held.
            viewHolder.mChildRv.setLayoutManager(new LinearLayoutManager(viewHolder.mChildRv.getContext(),LinearLayoutManager.VERTICAL,false));
            viewHolder.mChildRv.setHasFixedSize(true);
            viewHolder.mChildRv.setAdapter(adapter);
        }

    }



    /**
     * Holds the row's views, looked up once at creation so binds do not search the layout again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
        private TextView mQuestionTv;

        private LinearLayout mUserLy;
        private CircleImageView mAvater;
        private TextView mUserNick;
        private RecyclerView mChildRv;
        ViewHolder(@NonNull View itemView) {
            super(itemView);
            mQuestionTv = itemView.findViewById(R.id.question_tv);
            mUserLy = itemView.findViewById(R.id.user_ly);
            mAvater = itemView.findViewById(R.id.avater);
            mUserNick = itemView.findViewById(R.id.user_nick);
            mChildRv = itemView.findViewById(R.id.child_rv);
        }
    }
}
