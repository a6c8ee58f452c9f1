/*
 * An edge realizer whose behaviour comes from a named configuration. The shared Factory keeps the
 * implementations registered for each configuration, such as its EdgeStyle.
 */
package app.table;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class GenericRealizer extends Settings {
    private static final Factory factory = new Factory();
    private final String configuration;

    GenericRealizer(String configuration) {
        this.configuration = configuration;
    }

    String getConfiguration() {
        return configuration;
    }

    static Factory getFactory() {
        return factory;
    }

    static class Factory {
        private final Map implementations = new HashMap();

        void register(String configuration, Object implementation) {
            List list = (List) implementations.get(configuration);
            if (list == null) {
                list = new ArrayList();
                implementations.put(configuration, list);
            }
            list.add(implementation);
        }

        /**
         * The first implementation registered for the configuration that is an instance of key,
         * else null.
         */
        Object getImplementation(Object configuration, Class key) {
            List list = (List) implementations.get(configuration);
            for (int i = 0; list != null && i < list.size(); i++) {
                if (key.isInstance(list.get(i))) {
                    return list.get(i);
                }
            }
            return null;
        }
    }
}
