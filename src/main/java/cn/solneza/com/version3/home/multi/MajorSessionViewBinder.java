/*
 * Binds a MajorSession to a row of six fixed label cards, and card n is filled from list entry
 * n-1. Each bind first clears every card, then fills the cards in order inside one try block. The
 * first card also shows the label's description. Tapping a filled card passes that label's key to
 * doAction. doAction shows a toast when the key is empty, and otherwise posts a ChangeHomeTab
 * event carrying 1 and the key on the default EventBus.
 */
package cn.solneza.com.version3.home.multi;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.com.R;
import cn.solneza.com.version3.event.ChangeHomeTab;

import com.blankj.utilcode.util.ToastUtils;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;
import org.solrinix.imagemodule.ImageLoaderUtils;
import org.solrinix.imagemodule.params.ImgParams;

public class MajorSessionViewBinder extends ItemViewBinder<MajorSession, MajorSessionViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_major_session, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MajorSession majorSession) {

        // Clearing first matters because rows are recycled. Without it, a card that the new list
        // doesn't reach would keep the old image, title and click handler.
        clearCard(holder.mSession1, holder.mImgSession1, holder.mSession1Tv);
        // Only card 1 has the small description view, so it is cleared here, apart from clearCard.
        holder.mSession1SmallTv.setText(null);
        clearCard(holder.mSession2, holder.mImgSession2, holder.mSession2Tv);
        clearCard(holder.mSession3, holder.mImgSession3, holder.mSession3Tv);
        clearCard(holder.mSession4, holder.mImgSession4, holder.mSession4Tv);
        clearCard(holder.mSession5, holder.mImgSession5, holder.mSession5Tv);
        clearCard(holder.mSession6, holder.mImgSession6, holder.mSession6Tv);

        // One try covers all six cards. A short list throws at the first missing index. With 4
        // labels, cards 1 to 4 are bound, and cards 5 and 6 stay cleared. A null list throws
        // before any card is bound, so all cards stay cleared.
        try {

            // Card 1 gets image, title and description, while cards 2 to 6 get only image and
            // title.
            ImageLoaderUtils.getmIntance().
                    loadImage(majorSession.lableListBeans.get(0).getImg_src(),holder.mImgSession1,
                            new ImgParams.Builder().setOptiontype(0).build());
            holder.mSession1Tv.setText(majorSession.lableListBeans.get(0).getTitle());
            holder.mSession1SmallTv.setText(majorSession.lableListBeans.get(0).getDesc());
            // The listener reads lableListBeans when the card is clicked, not the key at bind
            // time, so it uses whatever entry sits at that index then.
            holder.mSession1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doAction(majorSession.lableListBeans.get(0).getKey());
                }
            });

            ImageLoaderUtils.getmIntance().
                    loadImage(majorSession.lableListBeans.get(1).getImg_src(),holder.mImgSession2,
                            new ImgParams.Builder().setOptiontype(0).build());
            holder.mSession2Tv.setText(majorSession.lableListBeans.get(1).getTitle());
           holder.mSession2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doAction(majorSession.lableListBeans.get(1).getKey());
                }
            });

            ImageLoaderUtils.getmIntance().
                    loadImage(majorSession.lableListBeans.get(2).getImg_src(),holder.mImgSession3,
                            new ImgParams.Builder().setOptiontype(0).build());
            holder.mSession3Tv.setText(majorSession.lableListBeans.get(2).getTitle());
            holder.mSession3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doAction(majorSession.lableListBeans.get(2).getKey());
                }
            });

            ImageLoaderUtils.getmIntance().
                    loadImage(majorSession.lableListBeans.get(3).getImg_src(),holder.mImgSession4,
                            new ImgParams.Builder().setOptiontype(0).build());
            holder.mSession4Tv.setText(majorSession.lableListBeans.get(3).getTitle());
            holder.mSession4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doAction(majorSession.lableListBeans.get(3).getKey());
                }
            });

            ImageLoaderUtils.getmIntance().
                    loadImage(majorSession.lableListBeans.get(4).getImg_src(),holder.mImgSession5,
                            new ImgParams.Builder().setOptiontype(0).build());
            holder.mSession5Tv.setText(majorSession.lableListBeans.get(4).getTitle());
            holder.mSession5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doAction(majorSession.lableListBeans.get(4).getKey());
                }
            });


            // Card 6 is the last. Entries past index 5 are never read, so a list of 8 labels shows
            // only the first 6.
            ImageLoaderUtils.getmIntance().
                    loadImage(majorSession.lableListBeans.get(5).getImg_src(),holder.mImgSession6,
                            new ImgParams.Builder().setOptiontype(0).build());
            holder.mSession6Tv.setText(majorSession.lableListBeans.get(5).getTitle());
            holder.mSession6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doAction(majorSession.lableListBeans.get(5).getKey());
                }
            });

        } catch (Exception e){
            // Any exception, not just a missing index, stops binding at that point and is only
            // printed. Cards already filled keep their data and listeners.
            e.printStackTrace();
        }


    }

    /**
     * Resets one card to blank by removing its tap handler, image and title. With the handler
     * removed, tapping a blank card runs no code and never reaches doAction.
     */
    private static void clearCard(CardView card, ImageView img, TextView title) {
        card.setOnClickListener(null);
        img.setImageDrawable(null);
        title.setText(null);
    }

    /**
     * Turns a tapped label's key into an action. A null or empty key shows a short toast saying
     * the course is still in development, and stops there. Any other key is posted as
     * ChangeHomeTab(1, key) on the default EventBus, and what the 1 and the key do is left to the
     * event's receivers.
     */
    private void doAction(String key) {
        if (TextUtils.isEmpty(key)){
            ToastUtils.showShort("课程正在开发，敬请期待!");
            return;
        }
        /**
         * 切换首页tab
         */
        ChangeHomeTab changeHomeTab = new ChangeHomeTab(1,key);
        EventBus.getDefault().post(changeHomeTab);
    }

    /**
     * Holds the views of the six cards. Only card 1 has the extra description text view.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private CardView mSession1;
        private ImageView mImgSession1;
        private TextView mSession1Tv;
        private TextView mSession1SmallTv;
        private CardView mSession2;
        private ImageView mImgSession2;
        private TextView mSession2Tv;
        private CardView mSession3;
        private ImageView mImgSession3;
        private TextView mSession3Tv;
        private CardView mSession4;
        private ImageView mImgSession4;
        private TextView mSession4Tv;
        private CardView mSession5;
        private ImageView mImgSession5;
        private TextView mSession5Tv;
        private CardView mSession6;
        private ImageView mImgSession6;
        private TextView mSession6Tv;

        ViewHolder(View itemView) {
            super(itemView);

            mSession1 = (CardView) itemView.findViewById(R.id.session1);
            mImgSession1 = (ImageView) itemView.findViewById(R.id.img_session1);
            mSession1Tv = (TextView) itemView.findViewById(R.id.session1_tv);
            mSession1SmallTv = (TextView) itemView.findViewById(R.id.session1_small_tv);
            mSession2 = (CardView) itemView.findViewById(R.id.session2);
            mImgSession2 = (ImageView) itemView.findViewById(R.id.img_session2);
            mSession2Tv = (TextView) itemView.findViewById(R.id.session2_tv);
            mSession3 = (CardView) itemView.findViewById(R.id.session3);
            mImgSession3 = (ImageView) itemView.findViewById(R.id.img_session3);
            mSession3Tv = (TextView) itemView.findViewById(R.id.session3_tv);
            mSession4 = (CardView) itemView.findViewById(R.id.session4);
            mImgSession4 = (ImageView) itemView.findViewById(R.id.img_session4);
            mSession4Tv = (TextView) itemView.findViewById(R.id.session4_tv);
            mSession5 = (CardView) itemView.findViewById(R.id.session5);
            mImgSession5 = (ImageView) itemView.findViewById(R.id.img_session5);
            mSession5Tv = (TextView) itemView.findViewById(R.id.session5_tv);
            mSession6 = (CardView) itemView.findViewById(R.id.session6);
            mImgSession6 = (ImageView) itemView.findViewById(R.id.img_session6);
            mSession6Tv = (TextView) itemView.findViewById(R.id.session6_tv);

        }
    }
}
