/*
 * Serves POST and GET on /notes as JSON. Each method runs inside a UnitOfWork, so
 * getCurrentSession has a session bound to the request.
 */
package org.melmevik.example;

import io.dropwizard.hibernate.UnitOfWork;

import java.util.List;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

import org.hibernate.SessionFactory;

/**
 * Adds and lists notes through the hibernate bundle's session factory.
 */
@Path("/notes")
@Consumes(MediaType.APPLICATION_JSON)
@Produces(MediaType.APPLICATION_JSON)
public class NoteResource {

    private final SessionFactory sessionFactory;

    public NoteResource(SessionFactory sessionFactory) {
        this.sessionFactory = sessionFactory;
    }

    @POST
    @UnitOfWork
    public Note add(Note note) {
        // With IDENTITY ids, persist inserts the row and fills the id, so the returned note
        // carries it in the response.
        sessionFactory.getCurrentSession().persist(note);
        return note;
    }

    @GET
    @UnitOfWork
    public List<Note> list() {
        // Returns every stored note, with no filter and no ordering.
        return sessionFactory.getCurrentSession().createQuery("from Note", Note.class).list();
    }
}
