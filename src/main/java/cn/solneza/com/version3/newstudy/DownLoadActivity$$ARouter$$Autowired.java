/*
 * Copies the classId, className, album and moocId extras of the launching Intent into the matching
 * fields of the DownLoadActivity passed in, when ARouter runs injection on it.
 */
package cn.solneza.com.version3.newstudy;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DownLoadActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DownLoadActivity substitute = (DownLoadActivity)target;
    // A missing extra comes back null and replaces the field's empty-string default.
    substitute.classId = substitute.getIntent().getStringExtra("classId");
    substitute.className = substitute.getIntent().getStringExtra("className");
    substitute.album = substitute.getIntent().getStringExtra("album");
    substitute.moocId = substitute.getIntent().getStringExtra("moocId");
  }
}
