/*
 * Copies the moocId, classId and itemId string extras of the launching Intent into the matching
 * fields of a TaskActivity; an absent extra sets that field to null.
 */
package cn.solneza.com.study.taskV2;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TaskActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if target is not a TaskActivity.
    TaskActivity substitute = (TaskActivity)target;
    substitute.moocId = substitute.getIntent().getStringExtra("moocId");
    substitute.classId = substitute.getIntent().getStringExtra("classId");
    substitute.itemId = substitute.getIntent().getStringExtra("itemId");
  }
}
