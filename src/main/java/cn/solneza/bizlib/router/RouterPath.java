/*
 * Route path constants, each a slash-separated string, gathered in one interface so code can refer
 * to each destination by name instead of repeating literal paths.
 */
package cn.solneza.bizlib.router;

/**
 * Every field here is implicitly public static final, making each a compile-time constant that
 * gets inlined into callers, so changing a value needs those callers rebuilt.
 */
public interface RouterPath {

    /**
     * 新登录
     */
    String LoginPath = "/bizlogin/ac/newlogin";
    /**
     * 个人中心
     */
    String UserInfoPath = "/cloud/center/newuserinfo";

    /**
     * 新任务ac
     */
    String TASKAC = "/cloud/ac/speed/task";

    /**
     * 新学习ac
     */
    String STUDY_AC = "/cloud/ac/new/task";


    /**
     * 免费小课 MOOCAC
     */
    String MOOCAC = "/cloud/mooc/detail";


    /**
     * 办证专业
     */
    String MajorPrise = "/cloud/v4/major/prise";

    /**
     * 学习专业
     */
    String MajorLearn = "/cloud/v4/major/learn";

    /**
     * 免费|技能课详情
     */
    String MajorDetail = "/cloud/v4/major/detail";

    /**
     * 收藏
     */
    String MajorAttention = "/cloud/v4/major/attention";
    /**
     *  问答
     */
    String QuestionPath = "/cloud/v3/question";
    /**
     *  问答列表
     */
    String QuestionListPath = "/cloud/v3/question/list";

    /**
     * 消息详情
     */
    String QuestionDetailPath = "/cloud/user/qfa/detail";
    /**
     * 搜索
     */
    String SearchPath = "/cloud/search/search";

    /**
     * guide
     */
    String GuidePath = "/cloud/ac/guide";
    /**
     * 新版banner
     */
    String TEST_BANNER = "/cloud/ac/test/banner";

}
