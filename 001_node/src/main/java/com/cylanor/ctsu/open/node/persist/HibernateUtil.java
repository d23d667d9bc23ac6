/*
 * Keeps one SessionFactory for the whole process, built once when the class loads, and gives each
 * thread its own Session held in a ThreadLocal. currentSession opens a session on a thread's first
 * call and returns that same session until closeSession empties the slot and closes it. After
 * that, the next call opens a fresh one.
 */
package com.cylanor.ctsu.open.node.persist;

import com.cylanor.kjdk.app.Logger;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;

public class HibernateUtil {
	private static SessionFactory sessionFactory = null;
	private static ThreadLocal threadSession = null;

	static {
	    try {
	    	// Configuration.configure() reads the default Hibernate configuration resource; any
	    	// failure is logged and rethrown as ExceptionInInitializerError, so the class cannot
	    	// be used at all.
	    	sessionFactory = new Configuration().configure().buildSessionFactory();
	    } catch (Throwable ex) {
			Logger.log("RandoNode", "Initial SessionFactory creation failed. " + ex);
	    	throw new ExceptionInInitializerError(ex);
	    }

	    threadSession = new ThreadLocal();
	}

	/**
	 * This will return the current request session
	 * @return
	 * @throws HibernateException
	 */
    public static Session currentSession() throws HibernateException {
        Session session = (Session) threadSession.get();

        try {
	        if (sessionFactory != null && session == null) {
	        	session = sessionFactory.openSession();

		        threadSession.set(session);
	        }
        }

        catch (HibernateException e) {
    		Logger.log("RandoNode", "Error opening a hibernate session");

            throw e;
        }

        return session;
    }

    /**
     * This will close the current request session
     * @throws HibernateException
     */
    public static void closeSession() throws HibernateException {
        Session session = (Session) threadSession.get();

        try {
	        // The slot is cleared before close, so even if close throws, this thread's next
	        // currentSession call opens a new session instead of returning this one.
	        threadSession.set(null);

	        if (session != null)
	            session.close();
        }

        catch (HibernateException e) {
			Logger.log("RandoNode", "Error closing hibernate session");

			throw e;
        }
    }
 }
