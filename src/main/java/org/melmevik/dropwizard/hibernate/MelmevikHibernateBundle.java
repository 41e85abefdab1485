/*
 * Builds a Dropwizard Hibernate bundle whose entities are the Entity-annotated classes found by
 * scanning the given packages once, at construction. Its data source takes the URL, user and
 * password from the nested HibernateConfiguration, and asks the Terminal for a user or password
 * left unset.
 */
package org.melmevik.dropwizard.hibernate;

import com.google.common.collect.ImmutableList;

import io.dropwizard.db.DataSourceFactory;
import io.dropwizard.db.PooledDataSourceFactory;
import io.dropwizard.hibernate.HibernateBundle;
import io.dropwizard.hibernate.SessionFactoryFactory;

import java.io.IOException;
import java.io.InputStream;

import javax.persistence.Entity;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;
import org.glassfish.jersey.server.internal.scanning.AnnotationAcceptingListener;
import org.glassfish.jersey.server.internal.scanning.PackageNamesScanner;
import org.melmevik.commons.cli.Terminal;
import org.melmevik.hibernate.config.HibernateConfiguration;

/**
 * A simple hibernate bundle, which is used to create DataSource Session
 * factory.
 */
public class MelmevikHibernateBundle<T extends HibernateCoreConfiguration> extends HibernateBundle<T> {

    private Terminal terminal = new Terminal();

    /**
     * Create a new hibernate bundle for the entity classes found in the given
     * packages.
     */
    public MelmevikHibernateBundle(String... pckgs) {
        // The scan is a static call inside the super call because no instance exists yet, so the
        // entity list is fixed once the bundle is built.
        super(findEntityClassesFromDirectory(pckgs), new SessionFactoryFactory());
    }

    @Override
    public PooledDataSourceFactory getDataSourceFactory(T config) {
        // Each call builds a fresh factory, so any terminal prompts repeat on every call.
        return createDataSourceFactory(config);
    }

    private DataSourceFactory createDataSourceFactory(T hibConfig) {

        HibernateConfiguration config = hibConfig.getHibernateConfiguration();

        String dbUrl = config.getDbUrl();
        // The URL has no fallback: a null, empty or whitespace-only value throws here instead of
        // prompting.
        Validate.notBlank(dbUrl, "Please provide dbUrl in application properties or configuration settings.");

        String dbUsername = config.getDbUser();
        // A blank user, such as "  ", counts as missing and is replaced by the terminal's answer.
        if (StringUtils.isBlank(dbUsername)) {
            dbUsername = terminal.readString("Please enter db username:");
        }

        byte[] dbPassword = config.getDbPassword();
        // Only null triggers the prompt; an empty byte array is passed on as an empty password.
        if (dbPassword == null) {
            dbPassword = terminal.readPassword("Please enter db password:").getBytes();
        }

        final DataSourceFactory dataSourceFactory = new DataSourceFactory();
        // Bytes become a String with the platform default charset, the same one getBytes used for
        // a typed password.
        dataSourceFactory.setPassword(new String(dbPassword));
        dataSourceFactory.setUrl(dbUrl);
        dataSourceFactory.setUser(dbUsername);
        return dataSourceFactory;
    }

    /**
     * A simple method to search entity classes for hibernate session factory.
     *
     * @param pckgs to search classes.
     * @return entity classes list.
     */
    public static ImmutableList<Class<?>> findEntityClassesFromDirectory(String... pckgs) {

        final AnnotationAcceptingListener asl = new AnnotationAcceptingListener(Entity.class);
        // Recursive scan; try-with-resources closes the scanner even if processing throws.
        try (PackageNamesScanner scanner = new PackageNamesScanner(pckgs, true)) {

            while (scanner.hasNext()) {
                final String next = scanner.next();

                if (asl.accept(next)) {
                    try (InputStream in = scanner.open()) {
                        asl.process(next, in);
                    } catch (IOException e) {
                        // A read failure aborts the whole scan rather than skipping that resource.
                        throw new RuntimeException("AnnotationAcceptingListener failed to process scanned resource: " + next);
                    }
                }
            }
        }

        ImmutableList.Builder<Class<?>> builder = ImmutableList.builder();

        for (Class<?> clazz : asl.getAnnotatedClasses()) {
            builder.add(clazz);
        }
        return builder.build();
    }
}
