/*
 * Single-method predicate that decides whether a Candidate is accepted.
 */
package unnamed;

interface CandidateFilter {
    abstract public boolean accepts(Candidate candidate);
}
