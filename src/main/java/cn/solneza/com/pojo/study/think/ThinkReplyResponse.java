/*
 * Carries only the status fields inherited from ResponseStatusBean, with no payload.
 */
package cn.solneza.com.pojo.study.think;

import org.solrinix.simpleview.bean.ResponseStatusBean;

public class ThinkReplyResponse extends ResponseStatusBean
{
}
