/*
 * Fills a OneSpeekActvity's postId field from the "postId" string extra of the Intent that started
 * it, when ARouter.inject is called on that activity.
 */
package com.solrinix.community.circle.post.reply;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OneSpeekActvity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OneSpeekActvity substitute = (OneSpeekActvity)target;
    // A missing extra gives null here, replacing the field's "" default.
    substitute.postId = substitute.getIntent().getStringExtra("postId");
  }
}
