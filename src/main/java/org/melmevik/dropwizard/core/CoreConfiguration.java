package org.melmevik.dropwizard.core;

import io.dropwizard.Configuration;

/**
 * The base configuration of every application started with
 * {@link AbstractApplicationMain}.
 */
public class CoreConfiguration extends Configuration {

}
