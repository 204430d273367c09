/*
 * Fills a routed UserCachedActivity's four string fields from its launching Intent: inject casts
 * the target, looks up the SerializationService through ARouter, then copies the className, album,
 * classId and moocId extras by key.
 */
package cn.solneza.com.version3.center.cache;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UserCachedActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserCachedActivity substitute = (UserCachedActivity)target;
    // A missing extra gives null, which replaces the field's empty-string default.
    substitute.className = substitute.getIntent().getStringExtra("className");
    substitute.album = substitute.getIntent().getStringExtra("album");
    substitute.classId = substitute.getIntent().getStringExtra("classId");
    substitute.moocId = substitute.getIntent().getStringExtra("moocId");
  }
}
