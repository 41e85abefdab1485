package org.melmevik.dropwizard.core;

import io.dropwizard.Application;
import io.dropwizard.setup.Bootstrap;
import io.dropwizard.setup.Environment;

/**
 * Extend the {@link AbstractApplicationMain} to boot up a dropwizard web
 * application.
 */
public abstract class AbstractApplicationMain<T extends CoreConfiguration> extends Application<T> {

    @Override
    public void initialize(Bootstrap<T> bootstrap) {
        // Dropwizard calls initialize before the configuration is read, so bundles and commands
        // must be added here, not in run.
        initApplication(bootstrap);
    }

    /**
     * Add the bundles and commands of the application.
     *
     * @param bootstrap
     */
    protected void initApplication(Bootstrap<T> bootstrap) {

    }

    @Override
    public void run(T configuration, Environment environment) {
        // Dropwizard calls run with the parsed and validated configuration, after the bundles have
        // run.
        configureApplicationBeforeStartup(configuration, environment);
    }

    /**
     * Add the resources of the application, before it gets started.
     *
     * @param configuration
     * @param environment
     */
    protected void configureApplicationBeforeStartup(T configuration, Environment environment) {

    }
}
