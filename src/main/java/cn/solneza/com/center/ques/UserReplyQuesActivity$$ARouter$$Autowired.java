/*
 * Copies the "askId" intent extra into a UserReplyQuesActivity when ARouter injects it; the
 * activity triggers this from initView.
 */
package cn.solneza.com.center.ques;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UserReplyQuesActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserReplyQuesActivity substitute = (UserReplyQuesActivity)target;
    // getStringExtra returns null when the extra is absent, which overwrites the field's
    // empty-string default.
    substitute.askId = substitute.getIntent().getStringExtra("askId");
  }
}
