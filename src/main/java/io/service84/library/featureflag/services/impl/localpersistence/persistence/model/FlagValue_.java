/*
 * Static metamodel for FlagValue, set up the same way as the FlagUserValue one. It has one typed
 * attribute per entity field and lists no user attribute, so queries built on it address a flag
 * alone.
 */
package io.service84.library.featureflag.services.impl.localpersistence.persistence.model;

import java.time.LocalDateTime;
import java.util.UUID;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(FlagValue.class)
public abstract class FlagValue_ {

	public static volatile SingularAttribute<FlagValue, LocalDateTime> createdDate;
	public static volatile SingularAttribute<FlagValue, String> flag;
	public static volatile SingularAttribute<FlagValue, String> createdBy;
	public static volatile SingularAttribute<FlagValue, LocalDateTime> modifiedDate;
	public static volatile SingularAttribute<FlagValue, String> modifiedBy;
	public static volatile SingularAttribute<FlagValue, UUID> id;
	public static volatile SingularAttribute<FlagValue, Boolean> value;

	/**
	 * These name constants mirror the attributes above and must stay in step with the entity's
	 * field names.
	 */
	public static final String CREATED_DATE = "createdDate";
	public static final String FLAG = "flag";
	public static final String CREATED_BY = "createdBy";
	public static final String MODIFIED_DATE = "modifiedDate";
	public static final String MODIFIED_BY = "modifiedBy";
	public static final String ID = "id";
	public static final String VALUE = "value";

}
