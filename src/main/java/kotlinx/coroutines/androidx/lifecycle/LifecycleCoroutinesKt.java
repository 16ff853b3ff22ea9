/*
 * Keeps two process-wide caches keyed by g_2 instances: one j1 per key, and one e0 built from that
 * j1 plus u0.c(). Repeated calls for the same key return the cached values. job() and
 * coroutineScope() first check their map and otherwise build a new value. They store it only when
 * e() returns true, and attach through a() a callback that removes the entry from its map.
 * createJob builds the j1 and ties cancel() to the result of the key's a().a(activeWhile).
 */
package kotlinx.coroutines.androidx.lifecycle;

import androidx.lifecycle.f_2;
import androidx.lifecycle.g_2;
import androidx.lifecycle.k;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.s;
import kotlin.z.c.b_2;

import kotlinx.coroutines.d2;
import kotlinx.coroutines.e0;
import kotlinx.coroutines.f0;
import kotlinx.coroutines.j1;
import kotlinx.coroutines.u0;

public final class LifecycleCoroutinesKt {
   private static final ConcurrentHashMap<g_2, j1> jobs = new ConcurrentHashMap<>();
   private static final ConcurrentHashMap<g_2, e0> scopes = new ConcurrentHashMap<>();

   public static final ConcurrentHashMap getScopes() {
      return scopes;
   }

   public static final e0 coroutineScope(final g_2 $this$coroutineScope) {
      // get-then-put is two separate map operations, so concurrent first calls for one key can
      // each build a scope, and the last put wins.
      e0 scope = (e0)scopes.get($this$coroutineScope);
      if (scope == null) {
         j1 lifecycleJob = job($this$coroutineScope);
         // The scope is always built on job(), so a key's cached scope and cached j1 share the
         // same j1.
         scope = f0.a(lifecycleJob.plus(u0.c()));
         // When e() is false, the new scope is returned without being cached or getting a removal
         // callback, so the next call builds another one.
         if(lifecycleJob.e()) {
            scopes.put($this$coroutineScope, scope);
            // Drops the cached scope once the job completes
            lifecycleJob.a((b_2)(new b_2() {
               public Object a(Object cause) {
                  this.b((Throwable)cause);
                  return s.a;
               }

               public final void b(Throwable it) {
                  LifecycleCoroutinesKt.getScopes().remove($this$coroutineScope);
               }
            }));
         }
      }
      return (e0) scope;
   }

   public static final j1 createJob(final g_2 $this$createJob, final g_2.b_2 activeWhile) {
      boolean isAllowed = false;
      // Only DESTROYED is rejected, and the check runs before any j1 is created.
      if (activeWhile != g_2.b_2.DESTROYED) {
         isAllowed = true;
      }
      if (!isAllowed) {
         throw new IllegalArgumentException("DESTROYED is a terminal state that is forbidden for createJob(\u2026), to avoid leaks.".toString());
      } else {
         final j1 job = d2.a(null, 1, null);
         // If a().a(activeWhile) is already false at call time, no observer is added and the j1 is
         // cancelled immediately.
         if($this$createJob.a().a(activeWhile)) {
            // Cancels the job as soon as the lifecycle falls below the given state
            $this$createJob.a(new f_2() {
                @Override
                public void a(k source, g_2.a_2 event) {
                    // Re-evaluated on every event the observer receives; once it turns false, the
                    // observer is passed to b() and cancel() follows.
                    if(!$this$createJob.a().a(activeWhile)) {
                        $this$createJob.b(this);
                        job.cancel();
                    }
                }
            });
         } else {
            job.cancel();
         }
         return job;
      }
   }

   /**
    * When bit 0 of mask is set, activeWhile is replaced by INITIALIZED; marker is never read.
    */
   public static j1 createJob$default(g_2 lifecycle, g_2.b_2 activeWhile, int mask, Object marker) {
      j1 job;
      if ((mask & 1) != 0) {
         activeWhile = g_2.b_2.INITIALIZED;
      }
      job = createJob(lifecycle, activeWhile);
      return job;
   }

   public static final ConcurrentHashMap getJobs() {
      return jobs;
   }

   public static final j1 job(final g_2 $this$job) {
      j1 lifecycleJob = (j1)jobs.get($this$job);
      if (lifecycleJob == null) {
         // Mask 1 discards the null activeWhile, so every j1 cached by job() is created with
         // INITIALIZED.
         lifecycleJob = createJob$default($this$job, (g_2.b_2)null, 1, (Object)null);
         if(lifecycleJob.e()) {
            jobs.put($this$job, lifecycleJob);
            // Drops the cached job once it completes
            lifecycleJob.a((b_2)(new b_2() {
               public Object a(Object cause) {
                  this.b((Throwable)cause);
                  return s.a;
               }

               public final void b(Throwable it) {
                  LifecycleCoroutinesKt.getJobs().remove($this$job);
               }
            }));
         }
      }
      return lifecycleJob;
   }
}
