/*
 * Starts a Spring Boot context around the library's entities and repository, saves one flag row
 * for each command-line argument of the form name=value, then prints what the repository returns
 * for each argument's name. JPA auditing stamps every save with the fixed auditor below. The
 * context is closed once printing ends.
 */
package io.service84.library.featureflag;

import io.service84.library.featureflag.services.impl.localpersistence.persistence.model.FlagValue;
import io.service84.library.featureflag.services.impl.localpersistence.persistence.repository.FlagValueRepository;

import java.util.Optional;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.data.domain.AuditorAware;
import org.springframework.data.jpa.repository.config.EnableJpaAuditing;

/**
 * The caller's part: enable JPA auditing and let Spring find the library's entities and
 * repository. Each argument flag=value is saved; every argument's flag is then read back.
 */
@SpringBootApplication
@EnableJpaAuditing
public class FeatureFlagExample {

  /**
   * Every save is recorded as made by "example", which FeatureFlagTest checks.
   */
  @Bean
  AuditorAware<String> auditor() {
    return () -> Optional.of("example");
  }

  public static void main(String[] args) {
    try (ConfigurableApplicationContext context =
        SpringApplication.run(FeatureFlagExample.class, args)) {
      FlagValueRepository repository = context.getBean(FlagValueRepository.class);
      for (String arg : args) {
        // The limit of 2 splits at the first '=' only, so "a=b=c" gives flag "a" and value "b=c".
        // Boolean.valueOf reads that as false, since only "true" in any case gives true.
        String[] pair = arg.split("=", 2);
        // An argument without '=' saves nothing but is still looked up below, printing "not set".
        if (pair.length == 2) {
          repository.save(new FlagValue(pair[0], Boolean.valueOf(pair[1])));
        }
      }
      for (String arg : args) {
        // If one flag is given twice, two rows exist and getByFlag throws instead of printing.
        String flag = arg.split("=", 2)[0];
        System.out.println(flag + " = " + repository.getByFlag(flag)
            .map(value -> value.getValue().toString()).orElse("not set"));
      }
    }
  }
}
