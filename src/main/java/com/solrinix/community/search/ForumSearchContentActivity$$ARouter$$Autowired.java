/*
 * Fills the activity's keyword field from the launching intent's "keyword" string extra when
 * ARouter injection runs. If the extra is absent, the field becomes null and its "" default is
 * lost.
 */
package com.solrinix.community.search;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ForumSearchContentActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ForumSearchContentActivity substitute = (ForumSearchContentActivity)target;
    substitute.keyword = substitute.getIntent().getStringExtra("keyword");
  }
}
