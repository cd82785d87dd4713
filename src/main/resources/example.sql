-- The README's example data: a user, a login token of his, and an event class
MERGE INTO UTENTI (ID_UTENTE, USERNAME) KEY (ID_UTENTE) VALUES (1, 'esempio');
MERGE INTO LOGIN_TOKENS (TOKEN, ID_UTENTE) KEY (TOKEN) VALUES ('example-token', 1);
MERGE INTO EVA_CLASSI_EVENTO (ID_CLASSE, COD_CLASSE, DESCR_CLASSE, DESCR_AMBITO) KEY (ID_CLASSE) VALUES (1, 'NC', 'Non conformita', 'Reparto');
