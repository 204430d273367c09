/*
 * Copies the string extras className, moocId, classId and itemId from the target activity's
 * launching Intent into its fields when ARouter injects it. An absent extra sets its field to
 * null, replacing the empty-string default. The serialization service is fetched and stored but
 * never read here.
 */
package cn.solneza.com.version3.newstudy;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class StudyActivityV3$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StudyActivityV3 substitute = (StudyActivityV3)target;
    substitute.className = substitute.getIntent().getStringExtra("className");
    substitute.moocId = substitute.getIntent().getStringExtra("moocId");
    substitute.classId = substitute.getIntent().getStringExtra("classId");
    substitute.itemId = substitute.getIntent().getStringExtra("itemId");
  }
}
