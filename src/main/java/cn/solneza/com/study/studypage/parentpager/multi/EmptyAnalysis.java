/*
 * Fieldless marker item that EmptyAnalysisViewBinder renders; it carries no data of its own.
 */
package cn.solneza.com.study.studypage.parentpager.multi;

public class EmptyAnalysis {
}
