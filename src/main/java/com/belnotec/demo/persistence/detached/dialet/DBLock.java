/*
 * Single lock mode; passing null instead renders no lock at all.
 */
package com.belnotec.demo.persistence.detached.dialet;

/**
 * Row lock modes. The name is the SQL Server table hint that FromSyntax renders; ForUpdateSyntax
 * turns UPDLOCK into "for update" on MySQL and PostgreSQL.
 */
public enum DBLock {
	UPDLOCK
}
