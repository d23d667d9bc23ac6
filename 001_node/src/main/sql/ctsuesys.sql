-- The node's PostgreSQL database, run with psql before the node or its tests; safe to run again:
--   psql -h 127.0.0.1 -U postgres -v ON_ERROR_STOP=1 -f 001_node/src/main/sql/ctsuesys.sql
-- Hibernate creates the node's own tables (hbm2ddl update). This makes the database and the
-- target-URL lookup that InvokeOpen calls as CTSUESYS.esys_authenticate.get_target_url.
SELECT 'CREATE DATABASE ctsuesys' WHERE NOT EXISTS (SELECT 1 FROM pg_database WHERE datname = 'ctsuesys')\gexec
\connect ctsuesys

CREATE SCHEMA IF NOT EXISTS esys_authenticate;

-- The URL of each target application, by the calling application, the target and the user.
CREATE TABLE IF NOT EXISTS esys_authenticate.target_url (
    source_app  varchar(64)   NOT NULL,
    target_app  varchar(64)   NOT NULL,
    user_name   varchar(64)   NOT NULL,
    url         varchar(1024) NOT NULL,
    PRIMARY KEY (source_app, target_app, user_name)
);

CREATE OR REPLACE FUNCTION esys_authenticate.get_target_url(
    p_source_app varchar, p_target_app varchar, p_user_name varchar, OUT p_url varchar)
AS $$
    SELECT url FROM esys_authenticate.target_url
     WHERE source_app = p_source_app AND target_app = p_target_app AND user_name = p_user_name;
$$ LANGUAGE sql STABLE;

-- RandoNode asks for OPEN's URL as DEMOUSER; here OPEN is the stand-in in stubs/open, started on
-- this machine's port 8092 (see the README). InvokeOpen appends "&forwardAction=...".
INSERT INTO esys_authenticate.target_url (source_app, target_app, user_name, url)
VALUES ('RANDONODE', 'OPEN', 'DEMOUSER', 'http://localhost:8092/open/forward.do?caller=RANDONODE')
ON CONFLICT (source_app, target_app, user_name) DO UPDATE SET url = EXCLUDED.url;
