/*
 * Declares the data-access contract for one value-object type V. It covers single and batch
 * insert, update and delete, lookups by id, and queries and counts described either by a
 * DetachedCriteria or by a query string with positional parameters. Many variants also take a
 * DBLock, the same lock choice that FromSyntax and ForUpdateSyntax render into SQL. The
 * find-and-execute methods take a QueryAllCallback or QueryFirstCallback.
 */
package com.belnotec.demo.persistence.detached;

import com.belnotec.demo.persistence.detached.dialet.DBLock;
import com.belnotec.demo.persistence.detached.dialet.DetachedCriteria;
import com.belnotec.demo.persistence.detached.model.SimpleBaseVo;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.List;

public interface VoDao<V extends SimpleBaseVo> {

    Long insert(V vo) throws Exception;

    Long insert(List<V> voList)  throws Exception;

    void cloneInsert(V vo)  throws Exception;

    void cloneInsert(List<V> voList)  throws Exception;

    void update(V vo) throws SQLException;

    void update(List<V> voList) throws SQLException;

    void cloneUpdate(V vo) throws Exception;

    void cloneUpdate(List<V> voList) throws Exception;

	V findAndUpdateFirst(V vo, DetachedCriteria<V> detachedCriteria, boolean ignoreIfUnchange) throws SQLException;

	List<V> findAndUpdateAll(V vo, DetachedCriteria<V> detachedCriteria) throws SQLException;

	void updateFields(V vo, String... fieldNames) throws SQLException;

	void updateFields(V vo, Class<?> clazz) throws SQLException;

    void merge(V vo) throws Exception;

    /**
     * Because plain Exception is declared, callers must catch or rethrow Exception itself; listing
     * SQLException as well only documents it.
     */
    void delete(Serializable id) throws SQLException, Exception;

    void deleteAll(List<Serializable> ids) throws SQLException;
    
	int count(DetachedCriteria<V> detachedCriteria, DBLock dblock);

	int count(String query, Object... parameters);

    V get(Serializable id);
    V get(Serializable id, DBLock dblock);

	List<V> query(DetachedCriteria<V> detachedCriteria);

	List<V> query(DetachedCriteria<V> detachedCriteria, DBLock dblock);

	List<V> query(String query, String order, Object... parameters);

	List<V> findAndExecuteAll(DetachedCriteria<V> detachedCriteria, DBLock dblock, QueryAllCallback<V> callback) throws SQLException;

	V findAndExecuteFirst(DetachedCriteria<V> detachedCriteria, DBLock dblock, QueryFirstCallback<V> callback) throws SQLException;

}
