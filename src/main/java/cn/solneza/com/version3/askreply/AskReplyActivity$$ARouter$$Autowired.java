/*
 * Copies three string extras from the launching Intent into an AskReplyActivity when ARouter
 * injects it; each key matches the field it fills.
 */
package cn.solneza.com.version3.askreply;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AskReplyActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AskReplyActivity substitute = (AskReplyActivity)target;
    // getStringExtra yields null for an absent key, so a missing extra replaces the field's
    // empty-string default with null.
    substitute.classId = substitute.getIntent().getStringExtra("classId");
    substitute.itemId = substitute.getIntent().getStringExtra("itemId");
    substitute.questionDuration = substitute.getIntent().getStringExtra("questionDuration");
  }
}
