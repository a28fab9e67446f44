/*
 * Runs tests inside the example's Spring context, so the "example" auditor applies to all saves.
 * Repository saves commit at once. Direct EntityManager work goes through inTransaction, so
 * persisted or changed entities are written when the template commits. Nothing is rolled back
 * between tests, so each test uses its own flag names to keep its queries from matching another
 * test's rows.
 */
package io.service84.library.featureflag;

import static org.junit.jupiter.api.Assertions.*;

import io.service84.library.featureflag.services.impl.localpersistence.persistence.model.*;
import io.service84.library.featureflag.services.impl.localpersistence.persistence.repository.FlagValueRepository;

import java.time.LocalDateTime;
import java.util.List;
import java.util.function.Function;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceException;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Root;

import org.hibernate.envers.AuditReaderFactory;
import org.hibernate.envers.query.AuditEntity;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ApplicationContext;
import org.springframework.dao.IncorrectResultSizeDataAccessException;
import org.springframework.transaction.support.TransactionTemplate;

@SpringBootTest(classes = FeatureFlagExample.class)
class FeatureFlagTest {

  @Autowired ApplicationContext context;
  @Autowired FlagValueRepository repository;
  @Autowired EntityManager entityManager;
  @Autowired TransactionTemplate transaction;

  <T> T inTransaction(Function<EntityManager, T> work) {
    // The work returns its result so lookups can be asserted after the transaction ends.
    return transaction.execute(status -> work.apply(entityManager));
  }

  @Test
  void flagValueIsLookedUpByName() {
    repository.save(new FlagValue("lookup", true));
    assertTrue(repository.getByFlag("lookup").get().getValue());
    assertTrue(repository.getByFlag("unknown").isEmpty());
    repository.save(new FlagValue("twice"));
    repository.save(new FlagValue("twice"));
    // Duplicate names make the single-row lookup fail rather than pick one of the rows.
    assertThrows(IncorrectResultSizeDataAccessException.class, () -> repository.getByFlag("twice"));
    // The repository is also registered under this fixed bean name.
    assertSame(repository, context.getBean("F44398EB-73D0-49FB-929C-5C1F69974130"));
  }

  FlagUserValue userValue(EntityManager em, String user) {
    CriteriaBuilder cb = em.getCriteriaBuilder();
    CriteriaQuery<FlagUserValue> query = cb.createQuery(FlagUserValue.class);
    Root<FlagUserValue> root = query.from(FlagUserValue.class);
    query.where(cb.equal(root.get(FlagUserValue_.flag), "per-user"),
        cb.equal(root.get(FlagUserValue_.user), user));
    // getSingleResult fails on zero or several matches, so each user must have exactly one
    // "per-user" row.
    return em.createQuery(query).getSingleResult();
  }

  @Test
  void userValueStartsOffAndIsStoredByCriteria() {
    inTransaction(em -> {
      em.persist(new FlagUserValue("per-user", "ann"));
      em.persist(new FlagUserValue("per-user", "bob"));
      return null;
    });
    assertFalse(inTransaction(em -> userValue(em, "ann")).getValue());
    inTransaction(em -> {
      // The loaded entity is managed, so changing it is enough; the commit writes the update
      // without any save call.
      userValue(em, "ann").setValue(true);
      return null;
    });
    assertTrue(inTransaction(em -> userValue(em, "ann")).getValue());
    assertFalse(inTransaction(em -> userValue(em, "bob")).getValue());
    // flush forces the insert inside the transaction, so rejecting the null value surfaces here as
    // PersistenceException.
    assertThrows(PersistenceException.class, () -> inTransaction(em -> {
      em.persist(new FlagUserValue("per-user", "cy", null));
      em.flush();
      return null;
    }));
  }

  @Test
  void specificationSelectsByFlag() {
    repository.save(new FlagValue("spec-a"));
    repository.save(new FlagValue("spec-b"));
    List<FlagValue> found =
        repository.findAll((root, query, cb) -> cb.equal(root.get(FlagValue_.flag), "spec-a"));
    assertEquals(1, found.size());
    assertEquals("spec-a", found.get(0).getFlag());
  }

  @Test
  void auditingFillsCreatedAndModified() {
    // Taken before the save, so neither audit timestamp may be earlier; equal times still pass.
    LocalDateTime before = LocalDateTime.now();
    repository.save(new FlagValue("audited"));
    // A multi-field JPQL select returns one Object[] per row, in select order.
    Object[] row = (Object[]) entityManager.createQuery("select createdBy, createdDate,"
        + " modifiedBy, modifiedDate from FlagValue where flag = :flag")
        .setParameter("flag", "audited").getSingleResult();
    assertEquals("example", row[0]);
    assertFalse(((LocalDateTime) row[1]).isBefore(before));
    assertEquals("example", row[2]);
    assertFalse(((LocalDateTime) row[3]).isBefore(before));
  }

  @Test
  void enversKeepsARevisionForEachChange() {
    FlagValue value = repository.save(new FlagValue("revised"));
    value.setValue(true);
    repository.save(value);
    List<?> revisions = inTransaction(em -> AuditReaderFactory.get(em).createQuery()
        .forRevisionsOfEntity(FlagValue.class, true, true)
        .add(AuditEntity.property(FlagValue_.FLAG).eq("revised")).getResultList());
    // The insert and the update from setValue(true) give two revisions, and the test expects the
    // update at index 1.
    assertEquals(2, revisions.size());
    assertTrue(((FlagValue) revisions.get(1)).getValue());
  }
}
