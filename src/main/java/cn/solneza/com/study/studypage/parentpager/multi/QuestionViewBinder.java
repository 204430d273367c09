/*
 * Binds Question items into rows that show the answer time, a question-type badge and the question
 * text, and passes row taps on to an optional AnalysisCallBack. onBindViewHolder reads the wrapped
 * QsBean, picks a label and a content source from its qs_type string, and installs a click
 * listener that forwards the type and bean. The callback is read when the tap happens, so one set
 * through setAnalysis after rows are bound still receives their taps.
 */
package cn.solneza.com.study.studypage.parentpager.multi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.solneza.com.R;
import cn.solneza.com.pojo.study.ques.QsBean;

import me.drakeet.multitype.ItemViewBinder;

import mehdi.sakout.fancybuttons.FancyButton;

public class QuestionViewBinder extends ItemViewBinder<Question, QuestionViewBinder.ViewHolder> {
    /**
     * Tap target; while it is null, taps are ignored.
     */
    AnalysisCallBack analysis;

    public void setAnalysis(AnalysisCallBack analysis) {
        this.analysis = analysis;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View emptyView = layoutInflater.inflate(R.layout.ab_analysis_vh_item, viewGroup, false);
        return new QuestionViewBinder.ViewHolder(emptyView);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull Question questions) {
        final QsBean qsBean = questions.getQsBean();
        viewHolder.timeTv.setText(qsBean.getA_time());
        // Colors are set again on each bind, taken from the content view's resources.
        viewHolder.timeTv.setTextColor(viewHolder.contentTv.getResources().getColor(R.color.crA07DBD));
        viewHolder.questionType.setTextColor(viewHolder.contentTv.getResources().getColor(R.color.crA07DBD));
        viewHolder.questionType.setBorderColor(viewHolder.contentTv.getResources().getColor(R.color.crA07DBD));
        // The type match ignores case, so "single_choice" and "Single_Choice" both pick the
        // single-choice branch. Any other value leaves the badge and content text as the recycled
        // holder last had them.
        final String quesType = qsBean.getQs_type();
        if (quesType.equalsIgnoreCase("True_Or_False")) {

            viewHolder.questionType.setText("判断");

            // Each branch reads its text from the sub-object that matches the type, and the
            // leading spaces indent the first line of the text.
            viewHolder.contentTv.setText("          " + qsBean.getTrueFalseQsData().getContent());
        } else if (quesType.equalsIgnoreCase("Multiple_Choice")) {

            viewHolder.questionType.setText("多选");

            viewHolder.contentTv.setText("          " + qsBean.getMuiltyChoiceQsData().getContent());
        } else if (quesType.equalsIgnoreCase("Single_Choice")) {
            viewHolder.questionType.setText("单选");
            viewHolder.contentTv.setText("          " + qsBean.getSingleChoiceQsData().getContent());
        }
        // A new listener replaces the one left by the holder's previous item, so a tap reports the
        // bean that was bound last.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This check runs on each tap, not at bind time.
                if (analysis != null)
                    analysis.onClick(quesType, qsBean);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView timeTv;
        private TextView contentTv;
        private FancyButton questionType;

        /**
         * The views are looked up once per holder and reused for every later bind.
         */
        ViewHolder(View itemView) {
            super(itemView);
            timeTv = (TextView) itemView.findViewById(R.id.time_tv);
            questionType = itemView.findViewById(R.id.question_type);
            contentTv = (TextView) itemView.findViewById(R.id.content_tv);
        }
    }
}
