package com.cylanor.ctsu.open.node.persist;

import com.cylanor.ctsu.open.node.framework.ZString;
import com.cylanor.kjdk.app.Logger;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.Restrictions;
import org.hibernate.type.Type;

/**
 * Wraps one Session for queries and saves. At most one transaction per instance: tx is set by the
 * first openTransaction and never reset to null.
 */
public class HibernateImpl {
	Transaction tx = null;
	Session session = null;

	/**
	 * Keeps callers from building an instance without passing a session.
	 */
	@SuppressWarnings("unused")
    private HibernateImpl() {
    };

    /**
     * The Constructor
     * 
     * @param Session
     *            session
     */
    public HibernateImpl(Session session) {
        this.session = session;
    }

    /**
     * Find By id
     * 
     * @param Class
     *            cls
     * @param String
     *            idName
     * @param String
     *            id
     * 
     * @return List
     */
    public List findById(@SuppressWarnings("rawtypes") Class cls, String idName, String id) {
        Criteria crit = session.createCriteria(cls);
        // id must be a decimal long, e.g. "42" matches idName = 42L. A null or non-numeric id
        // throws NumberFormatException, which is not caught here.
        crit.add(Expression.eq(idName,Long.valueOf(id).longValue()));
        List resultList = crit.list();
        return resultList;
    }

    /**
     * Find By names
     * 
     * @param Class
     *            cls
     * @param HashMap
     *            map
     * 
     * @return List
     */
    public List findByNames(@SuppressWarnings("rawtypes") Class cls, HashMap map) {
        Criteria crit = session.createCriteria(cls);
        // Each map entry becomes a "property = value" condition, and the conditions are ANDed. An
        // empty map adds no condition, so every row of cls matches.
        crit.add(Restrictions.allEq(map));
        List resultList = crit.list();
        return resultList;
    }

    /**
     * Find By name like given
     * 
     * @param Class
     *            cls
     * @param HashMap
     *            map
     * 
     * @return List
     */
    public List findByLikeCondition(@SuppressWarnings("rawtypes") Class cls, HashMap map) {
        String indx = "";
        List resultList = null;
        Criteria criteria;
        Iterator itr;
        try {
            criteria = session.createCriteria(cls);
            // Keys must be String property names. Values are matched case-insensitively exactly as
            // given, with no wildcards added, so the caller supplies any "%", e.g. "name" ->
            // "smi%".
            for (itr = map.keySet().iterator(); itr.hasNext();) {
                indx = (String) itr.next();
                criteria.add(Restrictions.ilike(indx, map.get(indx)));
            }
            resultList = criteria.list();
        } catch (Exception e) {
        	Logger.log("RandoNode", ZString.getStackTraceAsString(e));
        }
        return resultList;
    }


    /**
     * Search by a query and a hashmap of parameter values
     * 
     * @param String
     *            queryStr Query String
     * @param HashMap
     *            parameterMap The map of parameters
     * 
     * @return List
     */
    public List searchByQuery(String queryStr, HashMap parameterMap) {
        Query query;
        List list = null;
        try {
            query = session.createQuery(queryStr);
            // With a null or empty parameterMap the query runs exactly as written.
            if (query != null && parameterMap != null && !parameterMap.isEmpty()) {
                String indx = "";
                Iterator itr;
                for (itr = parameterMap.keySet().iterator(); itr.hasNext();) {
                    indx = (String) itr.next();
                    // Collection values are bound as lists, for named parameters such as "in
                    // (:ids)". Other values are bound singly, with Hibernate inferring the type.
                    if (parameterMap.get(indx) instanceof Collection) {
                        query.setParameterList(indx, (Collection) parameterMap.get(indx));
                    } else {
                        query.setParameter(indx, parameterMap.get(indx));
                    }
                }
            }
            list = query.list();
        } catch (Exception e) {
        	Logger.log("RandoNode", ZString.getStackTraceAsString(e));
        }
        return list;
    }

    /**
     * Search by a query and a hashmap of scalars
     * 
     * @param String
     *            sqlQueryStr Query String
     * @param HashMap<String, Type>
     *            scalarMap The map of scalars
     * 
     * @return List
     */
    public List searchBySqlQuery(String sqlQueryStr, HashMap<String, Type> scalarMap) {
        SQLQuery query;
        List list = null;
        try {
            query = session.createSQLQuery(sqlQueryStr);
            // Each key must be a column alias in the SQL result, and each value the Hibernate type
            // to read it as.
            if (query != null && scalarMap != null && !scalarMap.isEmpty()) {
                String indx = "";
                Iterator itr;
                for (itr = scalarMap.keySet().iterator(); itr.hasNext();) {
                    indx = (String) itr.next();
                    query.addScalar(indx, scalarMap.get(indx));
                }
            }
            list = query.list();
        } catch (Exception e) {
            Logger.log("RandoNode", ZString.getStackTraceAsString(e));
        }
        return list;
    }

    /**
     * Search by a query, a hashmap of scalars, and a hashmap of parameter
     * values
     * 
     * @param String
     *            sqlQueryStr Query String
     * @param HashMap<String, Type>
     *            scalarMap The map of scalars
     * @param HashMap
     *            parameterMap The map of parameters
     * 
     * @return List
     */
    public List searchBySqlQueryNParam(String sqlQueryStr, HashMap<String, Type> scalarMap, HashMap<String, Object> parameterMap) {
        SQLQuery query;
        List list = null;
        try {
            query = session.createSQLQuery(sqlQueryStr);
            // Parameters are bound whether or not scalarMap has entries.
            if (query != null && scalarMap != null && !scalarMap.isEmpty()) {
                String indx = "";
                Iterator itr;
                for (itr = scalarMap.keySet().iterator(); itr.hasNext();) {
                    indx = (String) itr.next();
                    query.addScalar(indx, scalarMap.get(indx));
                }
            }
            if (query != null && parameterMap != null && !parameterMap.isEmpty()) {
                String indx = "";
                Iterator itr;
                for (itr = parameterMap.keySet().iterator(); itr.hasNext();) {
                    indx = (String) itr.next();
                    if (parameterMap.get(indx) instanceof Collection) {
                        query.setParameterList(indx, (Collection) parameterMap.get(indx));
                    } else {
                        query.setParameter(indx, parameterMap.get(indx));
                    }
                }
            }
            list = query.list();
        } catch (Exception e) {
            Logger.log("RandoNode", ZString.getStackTraceAsString(e));
        }
        return list;
    }

    /**
     * Save an object
     * 
     * @param Object
     *            o
     * 
     */
    public void saveObject(Object o) {
        // Only schedules the insert; it reaches the database when the session flushes, e.g. on
        // commit.
        session.save(o);
    }

	/**
	 * Open a transaction
	 *
	 */
	public void openTransaction() {
		// Repeated calls reuse the first transaction instead of beginning another.
		if(tx == null)
			tx = this.session.beginTransaction();
	}

	/**
	 * Commit a transaction
	 *
	 */
	public void commitTransaction() {
		// Without a prior openTransaction this does nothing, so the saves are not committed by
		// this call.
		if(tx != null)
			tx.commit();
	}

}
