/*
 * Drives the row where a user writes and submits a comment with a star score, inflated from
 * item_login_comment. Each bind wires a debounced character counter on the text box, a rating
 * listener that stores the score and sets a label, and a commit button that hands text and score
 * to the registered CommentCallBack. If the item carries the user's earlier comment, the first
 * entry prefills the text and rating. Otherwise an empty list defaults the rating to 5. Rows typed
 * "major" also reveal the rating bar and its caption.
 */
package cn.solneza.com.version3.mooc.detail.multi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.com.R;
import cn.solneza.com.bean.moocdetail.UserCommenBean;

import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import me.drakeet.multitype.ItemViewBinder;
import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import mehdi.sakout.fancybuttons.FancyButton;

public class LoginCommentViewBinder extends ItemViewBinder<LoginComment, LoginCommentViewBinder.ViewHolder> {
    /**
     * Held on the binder rather than the holder, so the latest rating change from any bound row is
     * what every commit sends. It is "" until the first change.
     */
    String mScore = "";

    /**
     * Implemented by the host to receive the submitted text and the score string from mScore.
     */
    public interface CommentCallBack {
        void doCommitComment(String content, String score);
    }

    private CommentCallBack commentCallBack;

    static class ViewHolder extends RecyclerView.ViewHolder {
        private EditText mContentEd;
        private TextView mSizeleftTv;
        private View mDiliver;
        private TextView mRateTv;
        private MaterialRatingBar mMaterialRatingBar;
        private TextView mTextTv;
        private FancyButton mCommitFb;
        /**
         * Kept per holder so a rebind can dispose of the previous text subscription before
         * creating a new one.
         */
        private Disposable mTextDisposable;

        ViewHolder(View itemView) {
            super(itemView);
            mContentEd = (EditText) itemView.findViewById(R.id.content_ed);
            mSizeleftTv = (TextView) itemView.findViewById(R.id.sizeleft_tv);
            mDiliver = itemView.findViewById(R.id.diliver);
            mRateTv = (TextView) itemView.findViewById(R.id.rate_tv);
            mMaterialRatingBar = (MaterialRatingBar) itemView.findViewById(R.id.materialRatingBar);
            mTextTv = (TextView) itemView.findViewById(R.id.text_tv);
            mCommitFb = (FancyButton) itemView.findViewById(R.id.commit_fb);
        }
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_login_comment, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Listeners are attached before the prefill below. RatingBar also reports programmatic
     * setRating calls, with fromUser false, so a prefilled score reaches mScore and the label.
     */
    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull LoginComment item) {

        //微专业显示评分
        if (item.type.equalsIgnoreCase("major")) {
            // Only the "major" case changes visibility. Other rows keep whatever the layout or an
            // earlier bind left.
            holder.mMaterialRatingBar.setVisibility(View.VISIBLE);
            holder.mRateTv.setVisibility(View.VISIBLE);
            holder.mRateTv.setText("微专业打分");
        }
        // Without this, a recycled holder would stack subscriptions on the same EditText, each
        // still updating the counter.
        if (holder.mTextDisposable != null) {
            holder.mTextDisposable.dispose();
        }
        // textChanges emits the current text on subscribe, and debounce waits for a 500 ms pause
        // in typing. For example, typing "hello" then pausing shows "(5/200)". The 200 is display
        // text only; nothing here limits the length.
        holder.mTextDisposable = RxTextView.textChanges(holder.mContentEd).
                debounce(500, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull CharSequence charSequence) throws Exception {
                        holder.mSizeleftTv.setText("(" + charSequence.length() + "/200)");
                    }
                });
        holder.mMaterialRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                mScore = String.valueOf(rating);
                // The label has three bands: a rating of 2 or less gets the first label, above 3
                // gets the second, and the rest fall to the third. For example, 2.5 and 3.0 both
                // land in the third, while 3.5 lands in the second.
                if (rating <= 2) {

                    holder.mTextTv.setText("一般");

                } else if (rating > 3) {
                    holder.mTextTv.setText("非常好");

                } else {
                    holder.mTextTv.setText("优秀");
                }
            }
        });
        // With no callback registered, a click does nothing. The text is read at click time, not
        // from the debounced stream.
        holder.mCommitFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentCallBack != null) {
                    commentCallBack.doCommitComment(holder.mContentEd.getText().toString(), mScore);
                }
            }
        });

        // A null bean or null list leaves the row unprefilled; the rating then keeps whatever it
        // had.
        if (item.commenBean != null) {
            if (item.commenBean.getList() != null) {
                if (item.commenBean.getList().isEmpty()) {
                    holder.mMaterialRatingBar.setRating(5.0F);
                } else {
                    // Only the first entry is used as the user's existing comment.
                    UserCommenBean.ListBean m = item.commenBean.getList().get(0);
                    holder.mContentEd.setText(m.getContent());
                    // This repeats the label banding of the listener so the label matches the
                    // prefilled score; 2.0 falls in the first band.
                    float scor = Float.valueOf(m.getScore());
                    holder.mMaterialRatingBar.setRating(scor);
                    if (scor <= 2.0) {

                        holder.mTextTv.setText("一般");

                    } else if (scor > 3) {
                        holder.mTextTv.setText("非常好");
                    } else {
                        holder.mTextTv.setText("优秀");
                    }
                }
            }
        }
    }

    /**
     * Must be called before a commit click for the click to have any effect, and it can be
     * replaced at any time.
     */
    public void setCommentCallBack(CommentCallBack commentCallBack) {
        this.commentCallBack = commentCallBack;
    }
}
