/*
 * Fills a WebPhotosActivity's photoUrl field from the "photoUrl" string extra of the Intent that
 * started it, when ARouter.inject is called on that activity.
 */
package com.solrinix.community.circle.post.photo;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WebPhotosActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast requires target to be a WebPhotosActivity; any other object throws
    // ClassCastException.
    WebPhotosActivity substitute = (WebPhotosActivity)target;
    substitute.photoUrl = substitute.getIntent().getStringExtra("photoUrl");
  }
}
