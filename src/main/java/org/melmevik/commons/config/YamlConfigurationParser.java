package org.melmevik.commons.config;

import io.dropwizard.configuration.ConfigurationException;
import io.dropwizard.configuration.YamlConfigurationFactory;
import io.dropwizard.jackson.Jackson;
import io.dropwizard.jersey.validation.Validators;

import java.io.File;
import java.io.IOException;

/**
 * Reads a configuration class from the YAML file config.yml in the working
 * directory, parsed and validated as dropwizard reads its own configuration.
 */
public final class YamlConfigurationParser {

    /**
     * A relative path, resolved against the working directory.
     */
    private static final String CONFIG_FILE = "config.yml";

    private YamlConfigurationParser() {
    }

    public static <T> T getConfiguration(Class<T> type) {
        try {
            // With the "dw" prefix, system properties such as dw.server.type override values read
            // from the file.
            return new YamlConfigurationFactory<>(type, Validators.newValidator(), Jackson.newObjectMapper(), "dw")
                    .build(new File(CONFIG_FILE));
        } catch (IOException | ConfigurationException e) {
            // Both checked failures become unchecked, with the file name in the message.
            throw new IllegalStateException("Could not read " + CONFIG_FILE + ": " + e.getMessage(), e);
        }
    }
}
