/*
 * JPA static metamodel for FlagUserValue. The persistence provider fills each attribute field at
 * startup, so Criteria queries and Specifications can name entity fields with checked types
 * instead of raw strings.
 */
package io.service84.library.featureflag.services.impl.localpersistence.persistence.model;

import java.time.LocalDateTime;
import java.util.UUID;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(FlagUserValue.class)
public abstract class FlagUserValue_ {

	/**
	 * Volatile because the provider assigns these fields after the class loads; they stay null
	 * until the persistence unit is initialised.
	 */
	public static volatile SingularAttribute<FlagUserValue, LocalDateTime> createdDate;
	public static volatile SingularAttribute<FlagUserValue, String> flag;
	public static volatile SingularAttribute<FlagUserValue, String> createdBy;
	public static volatile SingularAttribute<FlagUserValue, LocalDateTime> modifiedDate;
	public static volatile SingularAttribute<FlagUserValue, String> modifiedBy;
	public static volatile SingularAttribute<FlagUserValue, UUID> id;
	public static volatile SingularAttribute<FlagUserValue, String> user;
	public static volatile SingularAttribute<FlagUserValue, Boolean> value;

	/**
	 * Plain attribute names that match the fields above, for APIs that take a string path.
	 */
	public static final String CREATED_DATE = "createdDate";
	public static final String FLAG = "flag";
	public static final String CREATED_BY = "createdBy";
	public static final String MODIFIED_DATE = "modifiedDate";
	public static final String MODIFIED_BY = "modifiedBy";
	public static final String ID = "id";
	public static final String USER = "user";
	public static final String VALUE = "value";

}
