/*
 * A view model factory that sends classes listed as keys of its creators map to a component-backed
 * factory, and every other class to the wrapped fallback factory. createFactory reads the key map
 * and the component builder from the activity's entry point.
 */
package unnamed;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import java.util.Map;

public final class tx4
implements ViewModelProvider.Factory {
    public static final FactoryKey INSTANCE = new FactoryKey();
    public final Map creators;
    public final ViewModelProvider.Factory delegate;
    public final ComponentViewModelFactory hiltFactory;

    public tx4(Map map, ViewModelProvider.Factory factory, ViewModelBuilder viewModelBuilder) {
        this.creators = map;
        this.delegate = factory;
        this.hiltFactory = new ComponentViewModelFactory(viewModelBuilder);
    }

    public static tx4 createFactory(ComponentActivity activity, ViewModelProvider.Factory factory) {
        ViewModelEntryPoint entryPoint = (ViewModelEntryPoint)ResultUtils.getEntryPoint(ViewModelEntryPoint.class, activity);
        return new tx4(entryPoint.getViewModelKeys(), factory, entryPoint.getViewModelComponentBuilder());
    }

    @Override
    public final ViewModel create(Class object, CreationExtras creationExtras) {
        // Both create overloads use the same membership test, so a class is routed the same way
        // with or without creation extras.
        if (this.creators.containsKey(object)) return this.hiltFactory.create(object, creationExtras);
        return this.delegate.create(object, creationExtras);
    }

    @Override
    public final ViewModel create(Class object) {
        if (this.creators.containsKey(object)) return this.hiltFactory.create(object);
        return this.delegate.create(object);
    }
}
