/*
 * Copies the launch intent's string extras "title" and "key" into DetailQuesListActivity's
 * matching public fields when ARouter injects that activity. Before the copy it fetches the
 * router's SerializationService into a field.
 */
package cn.solneza.com.version3.question.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DetailQuesListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DetailQuesListActivity substitute = (DetailQuesListActivity)target;
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.key = substitute.getIntent().getStringExtra("key");
  }
}
