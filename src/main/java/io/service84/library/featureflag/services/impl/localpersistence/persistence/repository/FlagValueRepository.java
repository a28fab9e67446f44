/*
 * Spring Data repository for FlagValue entities keyed by UUID, offering standard CRUD and
 * Specification queries that can use the FlagValue_ metamodel.
 */
package io.service84.library.featureflag.services.impl.localpersistence.persistence.repository;

import io.service84.library.featureflag.services.impl.localpersistence.persistence.model.FlagValue;

import java.util.Optional;
import java.util.UUID;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.stereotype.Repository;

@Repository("F44398EB-73D0-49FB-929C-5C1F69974130")
public interface FlagValueRepository extends JpaRepository<FlagValue, UUID>,
    JpaSpecificationExecutor<FlagValue> {

  /**
   * This query is derived from the method name and matches flag exactly. It returns empty when no
   * row has that flag, and fails if more than one does.
   */
  Optional<FlagValue> getByFlag(String flag);
}
