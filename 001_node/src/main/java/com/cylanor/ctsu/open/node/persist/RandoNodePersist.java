package com.cylanor.ctsu.open.node.persist;

import org.hibernate.Session;

public abstract class RandoNodePersist {
	Session session;
	/**
	 * Takes the thread's shared session. closeSession closes it for every object on this thread.
	 */
	public RandoNodePersist() {
		session = HibernateUtil.currentSession();
	}
	
    /**
     * This will close the current request session
     */
    public void closeSession() {
    	HibernateUtil.closeSession();
    }
}
