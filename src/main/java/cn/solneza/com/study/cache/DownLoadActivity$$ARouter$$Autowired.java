/*
 * Copies the string extras classId, className, album and moocId from the activity's launching
 * Intent into the matching fields of DownLoadActivity. Each call also looks up ARouter's
 * SerializationService and stores it in a field. The string extras are read directly, without that
 * service.
 */
package cn.solneza.com.study.cache;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DownLoadActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast assumes the target is a DownLoadActivity; any other object throws
    // ClassCastException.
    DownLoadActivity substitute = (DownLoadActivity)target;
    substitute.classId = substitute.getIntent().getStringExtra("classId");
    substitute.className = substitute.getIntent().getStringExtra("className");
    substitute.album = substitute.getIntent().getStringExtra("album");
    substitute.moocId = substitute.getIntent().getStringExtra("moocId");
  }
}
