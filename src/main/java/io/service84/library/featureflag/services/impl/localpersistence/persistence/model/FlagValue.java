/*
 * Maps one row per flag name to a required boolean value, keyed by a generated UUID and carrying
 * audit columns. Callers build an instance with a flag name and optionally a value. Afterwards
 * only the value can be changed from outside.
 */
package io.service84.library.featureflag.services.impl.localpersistence.persistence.model;

import java.time.LocalDateTime;
import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EntityListeners;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.envers.Audited;
import org.springframework.data.annotation.CreatedBy;
import org.springframework.data.annotation.CreatedDate;
import org.springframework.data.annotation.LastModifiedBy;
import org.springframework.data.annotation.LastModifiedDate;
import org.springframework.data.jpa.domain.support.AuditingEntityListener;

/**
 * A flag's own value, for no user in particular. As with FlagUserValue, Envers keeps a revision
 * history of each row and the listener fills the created/modified fields.
 */
@Entity
@Audited
@EntityListeners(AuditingEntityListener.class)
public class FlagValue {

  /**
   * Stays null on a new instance until Hibernate's UUIDGenerator assigns it when the row is first
   * saved.
   */
  @Id
  @GeneratedValue(generator = "UUID")
  @GenericGenerator(
      name = "UUID",
      strategy = "org.hibernate.id.UUIDGenerator"
  )
  private UUID id;

  @CreatedBy
  private String createdBy;

  @CreatedDate
  private LocalDateTime createdDate;

  @LastModifiedBy
  private String modifiedBy;

  @LastModifiedDate
  private LocalDateTime modifiedDate;

  /**
   * Both the flag and value columns are declared NOT NULL.
   */
  @Column(nullable = false, columnDefinition = "VARCHAR(512)")
  private String flag;

  @Column(nullable = false)
  private Boolean value;

  /**
   * No-argument constructor that JPA uses to build instances when loading rows; being protected
   * steers other code to the public constructors.
   */
  protected FlagValue() {}

  public FlagValue(String flag) {
    this.flag = flag;
    // A new flag starts switched off.
    this.value = Boolean.FALSE;
  }

  /**
   * Stores the given value as is, with no default applied.
   */
  public FlagValue(String flag, Boolean value) {
    this.flag = flag;
    this.value = value;
  }

  public String getFlag() {
    return flag;
  }

  public Boolean getValue() {
    return value;
  }

  /**
   * On a managed entity, this change is written at the next flush and recorded as a new Envers
   * revision.
   */
  public void setValue(Boolean value) {
    this.value = value;
  }

}
