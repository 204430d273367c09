/*
 * Copies the launch intent's string extras "titile" and "content" into QuesDetailActivity's fields
 * of the same names when ARouter injects it. Before the copy it fetches the router's
 * SerializationService into a field.
 */
package cn.solneza.com.version3.question.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class QuesDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    QuesDetailActivity substitute = (QuesDetailActivity)target;
    substitute.titile = substitute.getIntent().getStringExtra("titile");
    substitute.content = substitute.getIntent().getStringExtra("content");
  }
}
