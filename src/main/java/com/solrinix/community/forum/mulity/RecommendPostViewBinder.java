/*
 * Binds one post row: bar title, tag icons before the title, author name and avatar, HTML summary,
 * date, reply count and praise button. Clicks do not act on their row directly. They stage type,
 * mId, userId, mStatus and mPosition in binder fields and then run call(), which branches on type.
 * A praise click runs call() only when LoginManager reports a login, and otherwise asks
 * loginCallBack to start one; avatar and name clicks go through SingleCall with a LoginValid
 * before call(). Results are not applied to the row here but passed to callBack with the position,
 * so the host updates the data. Because all rows share these fields, call() uses whatever the
 * latest click staged.
 */
package com.solrinix.community.forum.mulity;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.bizlib.cons.SearchKey;
import cn.solneza.bizlib.utils.GsonUtils;

import com.solrinix.community.R;
import com.solrinix.community.action.ActionCallBackV2;
import com.solrinix.community.action.HtmlTextStub;
import com.solrinix.community.action.LoginCallBack;
import com.solrinix.community.action.PostCallBackV2;
import com.solrinix.community.action.RouterAction;
import com.solrinix.community.action.UserActionStub;
import com.solrinix.community.customview.TagTextView;
import com.solrinix.community.pojo.action.PriseResult;
import com.toptechs.libaction.action.Action;
import com.toptechs.libaction.action.SingleCall;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

import mehdi.sakout.fancybuttons.FancyButton;

import org.solrinix.bizlogin.check.LoginManager;
import org.solrinix.bizlogin.check.LoginValid;
import org.solrinix.imagemodule.ImageLoaderUtils;
import org.solrinix.imagemodule.params.ImgParams;

public class RecommendPostViewBinder extends ItemViewBinder<RecommendPost,RecommendPostViewBinder.ViewHolder> implements Action {
    FragmentActivity mActivity;
    PostCallBackV2 callBack;
    LoginCallBack loginCallBack;
    /**
     * Selects the branch call() takes; see the comment on call().
     */
    private int type;
    private String mId;
    private String userId;
    /**
     * Praise state to send, the opposite of the row's is_like at click time.
     */
    private int mStatus;
    /**
     * Adapter position captured at click time and handed back through callBack.onSuccess.
     */
    private int mPosition;
    List<String> tag;
    /**
     * Icon resources shown before the title, rebuilt on each bind.
     */
    List<Integer> tags;

    public RecommendPostViewBinder(FragmentActivity act) {
        this.mActivity = act;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.childfg_recommed_hot, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull RecommendPost recommendPost) {
        holder.mHotkeyFb.setText(recommendPost.getListBeanX().getBar_title());
        tags = new ArrayList<>();
        Log.d("Post","isHot = " + recommendPost.listBeanX.getIs_hot());
        // Both flags can add an icon, hot first and then official. For example, is_hot "1" with
        // is_host 1 yields two icons.
        if(recommendPost.getListBeanX().getIs_hot().equalsIgnoreCase("1")){
            tags.add(R.mipmap.ic_wonderful);
        }
        if(recommendPost.getListBeanX().getIs_host() == 1){
            tags.add(R.mipmap.ic_offical);
        }
        holder.mTagTv.setTagImageStart(mActivity, tags, SearchKey.searchKey, recommendPost.getListBeanX().getTitle(),15 ,15);
        // An empty nickname or avatar skips the set call, leaving whatever the view already shows.
        if (!TextUtils.isEmpty(recommendPost.getListBeanX().getUser_nick_name())) {
            holder.mNameTv.setText(recommendPost.getListBeanX().getUser_nick_name());
        }
        if (!TextUtils.isEmpty(recommendPost.getListBeanX().getUser_avatar())) {
            ImageLoaderUtils.getmIntance().loadImage(recommendPost.getListBeanX().getUser_avatar(), holder.mAlbum, new ImgParams.Builder().setOptiontype(0).build());
        }
        HtmlTextStub.setHtmlText(recommendPost.getListBeanX().getInfo(),holder.mDesTv);
        holder.mTimeTv.setText(recommendPost.getListBeanX().getCdate());
        holder.mReplyTv.setText(recommendPost.getListBeanX().getNum_reply());
        holder.mPriseFb.setText(recommendPost.getListBeanX().getNum_like());

        if (recommendPost.getListBeanX().getIs_like() == 1) {
            holder.mPriseFb.setIconResource(R.mipmap.fu_praised_icon);
        } else {
            holder.mPriseFb.setIconResource(R.mipmap.fu_praise_icon);
        }

        // Captured per bind, so the click flips the state shown at bind time: is_like 1 sends 0,
        // and 0 sends 1.
        int  status = recommendPost.getListBeanX().getIs_like();
        holder.mPriseFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 0;
                mStatus = (status == 1) ? 0 : 1;
                mId = recommendPost.getListBeanX().getId();
                // getAdapterPosition reads the position at click time, which can differ from the
                // bind position after inserts or removals. It is RecyclerView.NO_POSITION (-1)
                // when the holder has no adapter position.
                mPosition = holder.getAdapterPosition();
                if (LoginManager.getInstance().isLogin()) {
                    call();
                } else {
                    if (loginCallBack != null) {
                        loginCallBack.doLogin();
                    }
                }
            }
        });

        // The summary, reply count and tag title all open the post detail for this row's id.
        holder.mDesTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Jump2Detail(holder.mAlbum.getContext(),recommendPost.getListBeanX().getId());
            }
        });

        holder.mReplyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Jump2Detail(holder.mAlbum.getContext(),recommendPost.getListBeanX().getId());
            }
        });

        holder.mTagTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Jump2Detail(holder.mAlbum.getContext(),recommendPost.getListBeanX().getId());
            }
        });

        holder.mAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入用户主页，需要登录状态
                type = 2;
                userId = recommendPost.getListBeanX().getUser_id();
                // SingleCall gets this binder as the Action and a LoginValid for the activity,
                // then doCall runs; call() reads the type 2 and userId set just before.
                SingleCall.getInstance().addAction(RecommendPostViewBinder.this).addValid(new LoginValid(mActivity)).doCall();
            }
        });

        holder.mNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入用户主页，需要登录状态
                type = 2;
                userId = recommendPost.getListBeanX().getUser_id();
                SingleCall.getInstance().addAction(RecommendPostViewBinder.this).addValid(new LoginValid(mActivity)).doCall();
            }
        });
    }

    /**
     * Routes straight to the post without going through call() or a login check; type and mId are
     * still staged.
     */
    private void Jump2Detail(Context context, String pid) {
        type = 1;
        this.mId = pid;
        RouterAction.route2Post(mActivity,mId);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private FancyButton mHotkeyFb;
        private TagTextView mTagTv;
        private LinearLayout mUserLy;
        private CircleImageView mAlbum;
        private TextView mNameTv;
        private TextView mDesTv;
        private TextView mTimeTv;
        private TextView mReplyTv;
        private FancyButton mPriseFb;

        ViewHolder(View itemView) {
            super(itemView);
            mHotkeyFb = (FancyButton) itemView.findViewById(R.id.hotkey_fb);
            mTagTv = (TagTextView) itemView.findViewById(R.id.tag_tv);
            mUserLy = (LinearLayout) itemView.findViewById(R.id.user_ly);
            mAlbum = (CircleImageView) itemView.findViewById(R.id.album);
            mNameTv = (TextView) itemView.findViewById(R.id.name_tv);
            mDesTv = (TextView) itemView.findViewById(R.id.des_tv);
            mTimeTv = (TextView) itemView.findViewById(R.id.time_tv);
            mReplyTv = (TextView) itemView.findViewById(R.id.reply_tv);
            mPriseFb = (FancyButton) itemView.findViewById(R.id.prise_fb);
        }
    }

    // type: 0 = praise, 1 = post detail, 2 = user center
    @Override
    public void call() {
        // Reads the fields staged by the latest click. Type 0 uses mStatus, mId and mPosition,
        // type 1 uses mId, and type 2 uses userId.
        if (type == 0) {
        UserActionStub.doPrisePostV2(mStatus, mId, new ActionCallBackV2() {
            @Override
            public void onSuccess(int status, String result) {
                // The reply is parsed into PriseResult, and its num_now goes to callBack along
                // with the staged position and the status passed to this callback.
                PriseResult priseResult = GsonUtils.getInstance().fromJson(result, PriseResult.class);
                if (callBack != null) {
                    callBack.onSuccess(mPosition, status, priseResult.getData().getNum_now());
                }
            }

            @Override
            public void onFailed(String msg) {
                if (callBack != null) {
                    callBack.onFailed(msg);
                }
            }
        });
        } else if (type == 1) {
            RouterAction.route2Post(mActivity, mId);
        } else if (type == 2) {
            // After routing to the user center, callBack.onFailed is called with an empty message.
            RouterAction.route2Ucenter(mActivity, userId);
            if (callBack != null) {
                callBack.onFailed("");
            }
        }
    }

    /**
     * Set this before any clicks. With a null loginCallBack, a praise click while logged out does
     * nothing.
     */
    public void setLoginCallBack(LoginCallBack loginCallBack) {
        this.loginCallBack = loginCallBack;
    }

    /**
     * When callBack is null, praise results and failures are not passed on.
     */
    public void setCallBack(PostCallBackV2 callBack) {
        this.callBack = callBack;
    }

}
