package buildsupport;

import com.alibaba.android.arouter.compiler.processor.RouteProcessor;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.annotation.processing.ProcessingEnvironment;
import javax.annotation.processing.SupportedAnnotationTypes;
import javax.lang.model.util.Elements;

/**
 * Build step, not app code: ARouter's route processor (1.5.2) still names the support library's
 * Fragment; an Android build hands it AndroidX's through the jetifier. This processor runs it with
 * that one type name mapped, so routes on AndroidX fragments are sorted as fragments.
 */
public class AndroidxRouteProcessor extends RouteProcessor {

    private static final String SUPPORT_FRAGMENT = "android.support.v4.app.Fragment";
    private static final String ANDROIDX_FRAGMENT = "androidx.fragment.app.Fragment";

    @Override
    public synchronized void init(ProcessingEnvironment env) {
        final Elements elements = env.getElementUtils();
        final Elements jetified = proxy(Elements.class, elements, new InvocationHandler() {
            @Override
            public Object invoke(Object p, Method m, Object[] args) throws Throwable {
                if ("getTypeElement".equals(m.getName()) && SUPPORT_FRAGMENT.contentEquals((CharSequence) args[0])) {
                    return elements.getTypeElement(ANDROIDX_FRAGMENT);
                }
                return call(m, elements, args);
            }
        });
        super.init(proxy(ProcessingEnvironment.class, env, new InvocationHandler() {
            @Override
            public Object invoke(Object p, Method m, Object[] args) throws Throwable {
                return "getElementUtils".equals(m.getName()) ? jetified : call(m, env, args);
            }
        }));
    }

    /** The route processor's own list; its annotation naming it is not inherited. */
    @Override
    public Set<String> getSupportedAnnotationTypes() {
        return new HashSet<>(Arrays.asList(RouteProcessor.class.getAnnotation(SupportedAnnotationTypes.class).value()));
    }

    private static <T> T proxy(Class<T> type, T target, InvocationHandler handler) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler));
    }

    private static Object call(Method m, Object target, Object[] args) throws Throwable {
        try {
            return m.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
