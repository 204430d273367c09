/*
 * Copies the intent extra named "id" into id_2 of NewsChildReplyActvity when ARouter injects it. A
 * missing extra makes getStringExtra return null, which replaces the field's empty default.
 */
package com.solrinix.community.news.detail.childreply;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NewsChildReplyActvity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NewsChildReplyActvity substitute = (NewsChildReplyActvity)target;
    substitute.id_2 = substitute.getIntent().getStringExtra("id");
    
  }
}
