/*
 * Copies the "className", "album", "classId" and "moocId" string extras from the launching Intent
 * into the matching fields of the target activity. The target is cast to UserCachedActivity, so
 * any other object throws ClassCastException. An absent extra sets its field to null, replacing
 * the "" default.
 */
package cn.solneza.com.study.cache;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UserCachedActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserCachedActivity substitute = (UserCachedActivity)target;
    substitute.className = substitute.getIntent().getStringExtra("className");
    substitute.album = substitute.getIntent().getStringExtra("album");
    substitute.classId = substitute.getIntent().getStringExtra("classId");
    substitute.moocId = substitute.getIntent().getStringExtra("moocId");
  }
}
