// Stand-in for mosby 2's MvpNullObjectBasePresenter: getView() never returns null; while no view is
// attached it returns a no-op view of the view interface, whose methods do nothing.
package com.hannesdorfmann.mosby.mvp;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;

public class MvpNullObjectBasePresenter<V extends MvpView> implements MvpPresenter<V> {

    private V view;
    private V nullView;

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void detachView(boolean retainInstance) {
        view = null;
    }

    public V getView() {
        if (view != null) {
            return view;
        }
        if (nullView == null) {
            nullView = createNullView();
        }
        return nullView;
    }

    // The view interface is the type argument this presenter's class gives MvpNullObjectBasePresenter.
    @SuppressWarnings("unchecked")
    private V createNullView() {
        Class<?> c = getClass();
        while (c.getSuperclass() != MvpNullObjectBasePresenter.class) {
            c = c.getSuperclass();
        }
        Type viewType = ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments()[0];
        Class<?> viewClass = (Class<?>) (viewType instanceof ParameterizedType
                ? ((ParameterizedType) viewType).getRawType() : viewType);
        return (V) Proxy.newProxyInstance(viewClass.getClassLoader(), new Class<?>[]{viewClass},
                (proxy, method, args) -> defaultValue(method.getReturnType()));
    }

    private static Object defaultValue(Class<?> type) {
        if (type == boolean.class) return false;
        if (type == char.class) return '\0';
        if (type == long.class) return 0L;
        if (type == float.class) return 0f;
        if (type == double.class) return 0d;
        if (type == int.class) return 0;
        if (type == short.class) return (short) 0;
        if (type == byte.class) return (byte) 0;
        return null;
    }
}
