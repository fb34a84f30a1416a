/*
 * Bridges an IdentityResolver callback to code that waits on a shared lock and a Future. onResult
 * stores the resolved user id in the owner's cachedUserId and then wakes every thread waiting on
 * the lock. onCancel cancels the future, allowing interruption. The adapter holds references to
 * the owner, lock and future it was given and never replaces them.
 */
package kiwi.internal;

import java.util.concurrent.Future;

class FutureCallbackAdapter implements IdentityResolver.IdentityCallback {

                                                        final LocalStorage owner;
                                                        final Object lock;
                                                        final Future future;

                                                        FutureCallbackAdapter(LocalStorage owner, Object lock, Future future) {
                                                            this.owner = owner;
                                                            this.lock = lock;
                                                            this.future = future;
                                                        }

                                                        @Override
                                                        public void onResult(String userId) {
                                                            // The id is written before the notify, so a waiter
                                                            // woken by this call finds it once it takes the lock
                                                            // again.
                                                            owner.cachedUserId = userId;

                                                            // notifyAll may only be called while holding the
                                                            // lock's monitor, or it throws
                                                            // IllegalMonitorStateException.
                                                            synchronized (lock) {
                                                                lock.notifyAll();
                                                            }
                                                        }

                                                        @Override
                                                        public void onCancel() {
                                                            // Passing true lets the future interrupt its task if
                                                            // the task is running.
                                                            future.cancel(true);
                                                        }
                                                    }
